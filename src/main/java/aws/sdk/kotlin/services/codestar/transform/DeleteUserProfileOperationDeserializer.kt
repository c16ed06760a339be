/*
 * Turns the HTTP call of a DeleteUserProfile request into a DeleteUserProfileResponse. A
 * non-success status goes to throwDeleteUserProfileError; otherwise the whole body is read and its
 * JSON fields fill a builder.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.DeleteUserProfileResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteUserProfileOperationDeserializer : HttpDeserialize<DeleteUserProfileResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteUserProfileResponse {
        val response = call.response
        // throwDeleteUserProfileError returns Nothing, so on failure control never reaches the
        // builder below.
        if (!response.status.isSuccess()) {
            throwDeleteUserProfileError(context, call)
        }

        val builder = DeleteUserProfileResponse.Builder()

        val payload = response.body.readAll()
        if (payload != null) {
            deserializeDeleteUserProfileOperationBody(builder, payload)
        }

        return builder.build()
    }
}
