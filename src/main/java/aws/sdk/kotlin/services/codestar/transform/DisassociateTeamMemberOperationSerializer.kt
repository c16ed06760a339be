/*
 * Builds the HTTP request for DisassociateTeamMember: a POST to the root path whose JSON body
 * comes from serializeDisassociateTeamMemberOperationBody.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.DisassociateTeamMemberRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DisassociateTeamMemberOperationSerializer : HttpSerialize<DisassociateTeamMemberRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DisassociateTeamMemberRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            // All inputs travel in the body, so the path stays at the root.
            path.encoded = "/"
        }
        val payload = serializeDisassociateTeamMemberOperationBody(context, input)
        body = ByteArrayContent(payload)
        // The Content-Type header is only added when the body is non-empty, and setMissing keeps
        // any value already present.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
    }
}
