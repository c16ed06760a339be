/*
 * Builds the HTTP request for UpdateProject: a POST to the root path whose body is the JSON
 * produced by serializeUpdateProjectOperationBody.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.UpdateProjectRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateProjectOperationSerializer : HttpSerializer.NonStreaming<UpdateProjectRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateProjectRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeUpdateProjectOperationBody(context, input))
        // Content-Type is added only for a non-empty body, and only when no earlier step has
        // already set it.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}
