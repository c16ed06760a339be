/*
 * Builds the HTTP request for the list-tags-for-project call. It is always a POST to the root
 * path, and its body is the JSON from serializeListTagsForProjectOperationBody. The awsJson 1.1
 * content type is set only when that body is non-empty, and setMissing leaves any existing value
 * in place.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.ListTagsForProjectRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListTagsForProjectOperationSerializer : HttpSerializer.NonStreaming<ListTagsForProjectRequest> {
    override fun serialize(context: ExecutionContext, input: ListTagsForProjectRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = serializeListTagsForProjectOperationBody(context, input).let { HttpBody.fromBytes(it) }
        // An HttpBody.Empty body gets no Content-Type header, because there is no payload to
        // describe.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
