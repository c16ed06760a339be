/*
 * Turns an UpdateProject HTTP reply into a response object: a non-success status goes to
 * throwUpdateProjectError, which always throws, while a success builds an empty response without
 * reading the payload.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.UpdateProjectResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateProjectOperationDeserializer : HttpDeserializer.NonStreaming<UpdateProjectResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateProjectResponse {
        if (!call.response.status.isSuccess()) throwUpdateProjectError(context, call, payload)
        val builder = UpdateProjectResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
