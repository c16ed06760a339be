/*
 * Builds a DeleteUserProfileResponse from an HTTP call, sending any non-success status to
 * throwDeleteUserProfileError first.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.DeleteUserProfileResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteUserProfileOperationDeserializer : HttpDeserializer.NonStreaming<DeleteUserProfileResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteUserProfileResponse {
        // The error function returns Nothing, so the lines below run only for a success status.
        if (!call.response.status.isSuccess()) throwDeleteUserProfileError(context, call, payload)

        val builder = DeleteUserProfileResponse.Builder()

        // A null payload leaves every builder field unset.
        if (payload != null) deserializeDeleteUserProfileOperationBody(builder, payload)

        builder.correctErrors()
        return builder.build()
    }
}
