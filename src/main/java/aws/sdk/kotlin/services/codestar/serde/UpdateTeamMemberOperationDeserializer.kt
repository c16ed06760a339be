/*
 * Turns an UpdateTeamMember HTTP reply into a response object: a non-success status goes to
 * throwUpdateTeamMemberError, which always throws, and a success fills the builder from the JSON
 * body when there is one.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.UpdateTeamMemberResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateTeamMemberOperationDeserializer : HttpDeserializer.NonStreaming<UpdateTeamMemberResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateTeamMemberResponse {
        if (!call.response.status.isSuccess()) throwUpdateTeamMemberError(context, call, payload)
        val builder = UpdateTeamMemberResponse.Builder()
        // A null payload leaves every response field unset instead of failing.
        if (payload != null) {
            deserializeUpdateTeamMemberOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
