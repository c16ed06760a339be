package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.DeleteUserProfileRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * The request is always a POST to "/" with a JSON body.
 */
internal class DeleteUserProfileOperationSerializer : HttpSerializer.NonStreaming<DeleteUserProfileRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteUserProfileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val payload = serializeDeleteUserProfileOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only for a non-empty body, and never overrides one that is already
        // present.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}
