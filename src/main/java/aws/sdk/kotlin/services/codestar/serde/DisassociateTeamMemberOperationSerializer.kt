/*
 * Builds the DisassociateTeamMember HTTP request as a POST to the encoded root path. Its body
 * comes from serializeDisassociateTeamMemberOperationBody in the transform package. The JSON 1.1
 * content type is set only when that body is not Empty.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.DisassociateTeamMemberRequest
import aws.sdk.kotlin.services.codestar.transform.serializeDisassociateTeamMemberOperationBody
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DisassociateTeamMemberOperationSerializer : HttpSerializer.NonStreaming<DisassociateTeamMemberRequest> {
    override fun serialize(context: ExecutionContext, input: DisassociateTeamMemberRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        // The serialized bytes become the request body through HttpBody.fromBytes, and the check
        // below reads that body.
        val payload = serializeDisassociateTeamMemberOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing leaves an existing Content-Type alone; on this new builder it adds the header
        // whenever the body is non-empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
