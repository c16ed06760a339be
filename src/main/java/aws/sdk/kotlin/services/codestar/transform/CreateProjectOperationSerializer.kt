/*
 * Builds the HTTP request for a CreateProject call: a POST to the root path whose body is the byte
 * payload serialized from the request, labeled as JSON 1.1 content.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.CreateProjectRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateProjectOperationSerializer : HttpSerialize<CreateProjectRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateProjectRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        // The whole request is encoded into one byte array up front, so the body is held in memory
        // as fixed content.
        val payload = serializeCreateProjectOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already present on the builder unchanged.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
