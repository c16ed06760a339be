/*
 * Builds the HTTP request for ListResources as a POST to the root path. Its body comes from
 * serializeListResourcesOperationBody, and it is labelled with the JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.ListResourcesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListResourcesOperationSerializer : HttpSerialize<ListResourcesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListResourcesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            // The path is fixed; no input field is placed in the URL.
            path.encoded = "/"
        }

        builder.body = ByteArrayContent(serializeListResourcesOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing adds the header only when no Content-Type is already set on the builder.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
