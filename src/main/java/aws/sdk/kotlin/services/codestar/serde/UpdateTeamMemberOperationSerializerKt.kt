/*
 * Turns an UpdateTeamMemberRequest into the JSON bytes of an operation body. The single function
 * makes a JSON serializer, declares one field descriptor per request member, groups them in an
 * object descriptor, writes each member through serializeStruct and then returns the buffered
 * bytes.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.UpdateTeamMemberRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes the request as one JSON object; members that are not set are left out.
 */
internal fun serializeUpdateTeamMemberOperationBody(context: ExecutionContext, input: UpdateTeamMemberRequest): ByteArray {
    // Each call gets its own local serializer, so no output buffer is shared between requests.
    val serializer = JsonSerializer()
    val PROJECTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("projectId"))
    val PROJECTROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("projectRole"))
    // The Boolean kind makes this key's value a JSON true or false rather than a quoted string.
    val REMOTEACCESSALLOWED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("remoteAccessAllowed"))
    val USERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PROJECTID_DESCRIPTOR)
        field(PROJECTROLE_DESCRIPTOR)
        field(REMOTEACCESSALLOWED_DESCRIPTOR)
        field(USERARN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.projectId?.let { field(PROJECTID_DESCRIPTOR, it) }
        input.projectRole?.let { field(PROJECTROLE_DESCRIPTOR, it) }
        // Only null skips this key, so a value of false is still written as "remoteAccessAllowed":
        // false.
        input.remoteAccessAllowed?.let { field(REMOTEACCESSALLOWED_DESCRIPTOR, it) }
        input.userArn?.let { field(USERARN_DESCRIPTOR, it) }
    }

    // The bytes are read only after serializeStruct has returned and the object has been closed.
    return serializer.toByteArray()
}
