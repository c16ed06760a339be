/*
 * Builds the HTTP request for the list-resources call. It is always a POST to the root path, and
 * its body is the JSON bytes from serializeListResourcesOperationBody. The awsJson 1.1 content
 * type is added only when that body is not empty.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.ListResourcesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListResourcesOperationSerializer : HttpSerializer.NonStreaming<ListResourcesRequest> {
    override fun serialize(context: ExecutionContext, input: ListResourcesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = serializeListResourcesOperationBody(context, input).let { HttpBody.fromBytes(it) }
        // setMissing adds Content-Type only if no value is already present, so an existing header
        // is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
