/*
 * Builds the HTTP request for DeleteUserProfile: a POST to the root path whose JSON body comes
 * from serializeDeleteUserProfileOperationBody, tagged with the JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.DeleteUserProfileRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteUserProfileOperationSerializer : HttpSerialize<DeleteUserProfileRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteUserProfileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        builder.url {
            path.encoded = "/"
        }

        // The body is always a byte array, even when the request has no userArn; in that case it
        // holds an empty JSON object.
        builder.body = ByteArrayContent(serializeDeleteUserProfileOperationBody(context, input))

        // set the content-type header if a body was set
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves in place any Content-Type already set on the builder.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
