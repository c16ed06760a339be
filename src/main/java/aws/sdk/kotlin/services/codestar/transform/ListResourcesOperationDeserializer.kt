/*
 * Turns a finished ListResources HTTP call into a ListResourcesResponse. A non-success status goes
 * to throwListResourcesError, and otherwise deserializeListResourcesOperationBody fills a builder
 * from the body.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.ListResourcesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListResourcesOperationDeserializer : HttpDeserialize<ListResourcesResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ListResourcesResponse {
        val response = call.response

        // throwListResourcesError returns Nothing, so control never reaches the builder for an
        // error status.
        if (!response.status.isSuccess()) {
            throwListResourcesError(context, call)
        }

        val builder = ListResourcesResponse.Builder()

        // If readAll yields null, nothing from the body is set before build().
        response.body.readAll()?.let { payload ->
            deserializeListResourcesOperationBody(builder, payload)
        }

        return builder.build()
    }
}
