/*
 * Writes a DeleteProjectRequest as a JSON object with the keys clientRequestToken, deleteStack and
 * id, returning the encoded bytes for the request serializer.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.DeleteProjectRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteProjectOperationBody(context: ExecutionContext, input: DeleteProjectRequest): ByteArray {
    val serializer = JsonSerializer()
    val descriptorClientRequestToken = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val descriptorDeleteStack = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("deleteStack"))
    val descriptorId = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(descriptorClientRequestToken)
        field(descriptorDeleteStack)
        field(descriptorId)
    }
    // Each field is written only when its input value is non-null, so unset inputs are left out of
    // the JSON rather than sent as null; with only id set to "p1", the body is {"id":"p1"}.
    serializer.beginStruct(objDescriptor).apply {
        input.clientRequestToken?.let { field(descriptorClientRequestToken, it) }
        input.deleteStack?.let { field(descriptorDeleteStack, it) }
        input.id?.let { field(descriptorId, it) }
    }.endStruct()

    // The bytes are read only after endStruct has closed the object.
    return serializer.toByteArray()
}
