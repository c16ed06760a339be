/*
 * Builds the HTTP request for UpdateTeamMember: a POST to the root path carrying the JSON produced
 * by serializeUpdateTeamMemberOperationBody.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.UpdateTeamMemberRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateTeamMemberOperationSerializer : HttpSerializer.NonStreaming<UpdateTeamMemberRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateTeamMemberRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeUpdateTeamMemberOperationBody(context, input))
        // Content-Type is set only when the body is non-empty, and any value that is already
        // present is left untouched.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}
