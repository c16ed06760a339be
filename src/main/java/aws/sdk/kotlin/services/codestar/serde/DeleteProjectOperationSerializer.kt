/*
 * Builds the DeleteProject HTTP request: a POST to the root path whose JSON body comes from
 * serializeDeleteProjectOperationBody.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.DeleteProjectRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteProjectOperationSerializer : HttpSerializer.NonStreaming<DeleteProjectRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteProjectRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is always "/"; nothing from the input goes into the URL.
            path.encoded = "/"
        }
        val payload = serializeDeleteProjectOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only for a non-empty body, and setMissing keeps any value that is
        // already present.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}
