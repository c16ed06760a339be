/*
 * Builds the HTTP request for ListTagsForProject. It is always a POST to path "/", and the JSON
 * body comes from serializeListTagsForProjectOperationBody in the serde package.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.ListTagsForProjectRequest
import aws.sdk.kotlin.services.codestar.serde.serializeListTagsForProjectOperationBody
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListTagsForProjectOperationSerializer : HttpSerialize<ListTagsForProjectRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListTagsForProjectRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url { path.encoded = "/" }
            
        val payload = serializeListTagsForProjectOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing adds the JSON 1.1 content type only when no Content-Type header is already
        // set, so a header set earlier is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
