/*
 * Turns the HTTP result of the list-tags-for-project call into a ListTagsForProjectResponse. A
 * non-success status goes to throwListTagsForProjectError, which never returns, so the builder
 * steps run only for successful responses. A null payload yields a response built without reading
 * any fields.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.ListTagsForProjectResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListTagsForProjectOperationDeserializer : HttpDeserializer.NonStreaming<ListTagsForProjectResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTagsForProjectResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwListTagsForProjectError(context, call, payload)
        }

        val builder = ListTagsForProjectResponse.Builder()
        if (payload != null) {
            deserializeListTagsForProjectOperationBody(builder, payload)
        }

        // correctErrors is applied to the builder before build, whether or not a body was read.
        builder.correctErrors()
        return builder.build()
    }
}
