/*
 * Encodes a DisassociateTeamMemberRequest as a JSON object with projectId and userArn keys,
 * describing the object with field descriptors and writing it through a JsonSerializer.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.DisassociateTeamMemberRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDisassociateTeamMemberOperationBody(context: ExecutionContext, input: DisassociateTeamMemberRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on every call; the serial names fix the JSON keys.
    val PROJECTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("projectId"))
    val USERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PROJECTID_DESCRIPTOR)
        field(USERARN_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // Null fields are skipped, so a request with neither value serializes to an empty object,
        // {}.
        input.projectId?.let { field(PROJECTID_DESCRIPTOR, it) }
        input.userArn?.let { field(USERARN_DESCRIPTOR, it) }
        endStruct()
    }
    return serializer.toByteArray()
}
