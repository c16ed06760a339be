/*
 * Writes a DeleteUserProfileRequest as a JSON object whose only possible key is userArn, and
 * returns the bytes.
 */
@file:JvmName("DeleteUserProfileOperationSerializerKt")

package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.DeleteUserProfileRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteUserProfileOperationBody(context: ExecutionContext, input: DeleteUserProfileRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptor binds the field to the JSON key userArn, the same key the response
    // deserializer reads.
    val USERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(USERARN_DESCRIPTOR)
    }

    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // A null userArn is left out rather than written as null: userArn "a" gives
        // {"userArn":"a"}, and null gives {}.
        input.userArn?.let { field(USERARN_DESCRIPTOR, it) }
    }.endStruct()
    return serializer.toByteArray()
}
