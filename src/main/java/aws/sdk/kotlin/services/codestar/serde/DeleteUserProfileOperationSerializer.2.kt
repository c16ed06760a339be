package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.DeleteUserProfileRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Encodes the request as a JSON object; when userArn is null the field is left out, so the body is
 * an empty object rather than carrying a null value.
 */
internal fun serializeDeleteUserProfileOperationBody(context: ExecutionContext, input: DeleteUserProfileRequest): ByteArray {
    val serializer = JsonSerializer()
    val USERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { 
        field(USERARN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.userArn?.let {field(USERARN_DESCRIPTOR, it)}
    }
    return serializer.toByteArray()
}
