/*
 * Reads a ListTagsForProject HTTP response into a ListTagsForProjectResponse. Any non-success
 * status is passed to throwListTagsForProjectError, which returns Nothing, so the builder code
 * below runs only for successful responses.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.ListTagsForProjectResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListTagsForProjectOperationDeserializer : HttpDeserialize<ListTagsForProjectResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ListTagsForProjectResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwListTagsForProjectError(context, call)

        val builder = ListTagsForProjectResponse.Builder()

        // A null body read skips parsing and still returns a response, with nextToken and tags
        // left unset.
        response.body.readAll()?.let { deserializeListTagsForProjectOperationBody(builder, it) }
        return builder.build()
    }
}
