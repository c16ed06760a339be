/*
 * Builds the HTTP request for the associate-team-member call: a POST to path "/" whose body is a
 * JSON object made from the request's fields. AssociateTeamMemberOperationSerializer sets the
 * method and path, then calls serializeAssociateTeamMemberOperationBody for the bytes and adds a
 * JSON 1.1 Content-Type.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.AssociateTeamMemberRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class AssociateTeamMemberOperationSerializer : HttpSerialize<AssociateTeamMemberRequest> {
    override suspend fun serialize(context: ExecutionContext, input: AssociateTeamMemberRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        builder.url {
            path.encoded = "/"
        }

        builder.body = ByteArrayContent(serializeAssociateTeamMemberOperationBody(context, input))

        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already present on the builder in place.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

/**
 * Each descriptor pairs a JSON key with its kind; remoteAccessAllowed is the only boolean, and the
 * other four are strings.
 */
private fun serializeAssociateTeamMemberOperationBody(context: ExecutionContext, input: AssociateTeamMemberRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val PROJECTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("projectId"))
    val PROJECTROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("projectRole"))
    val REMOTEACCESSALLOWED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("remoteAccessAllowed"))
    val USERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(PROJECTID_DESCRIPTOR)
        field(PROJECTROLE_DESCRIPTOR)
        field(REMOTEACCESSALLOWED_DESCRIPTOR)
        field(USERARN_DESCRIPTOR)
    }

    // Only non-null fields are written, so a null is left out of the object rather than sent as
    // null. For example, a request with only projectId "p1" and userArn set gives
    // {"projectId":"p1","userArn":...}, with keys in the order of the calls below.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) }
        input.projectId?.let { field(PROJECTID_DESCRIPTOR, it) }
        input.projectRole?.let { field(PROJECTROLE_DESCRIPTOR, it) }
        input.remoteAccessAllowed?.let { field(REMOTEACCESSALLOWED_DESCRIPTOR, it) }
        input.userArn?.let { field(USERARN_DESCRIPTOR, it) }
    }
    // The whole object is produced in memory and returned as one byte array for ByteArrayContent.
    return serializer.toByteArray()
}
