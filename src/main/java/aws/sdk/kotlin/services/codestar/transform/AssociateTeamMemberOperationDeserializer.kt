/*
 * Turns the HTTP reply to an associate-team-member call into an AssociateTeamMemberResponse. A
 * non-success status goes to throwAssociateTeamMemberError, which never returns; otherwise the
 * body is parsed into a builder.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.AssociateTeamMemberResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class AssociateTeamMemberOperationDeserializer : HttpDeserialize<AssociateTeamMemberResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): AssociateTeamMemberResponse {
        val response = call.response

        if (!response.status.isSuccess()) {
            throwAssociateTeamMemberError(context, call)
        }

        val builder = AssociateTeamMemberResponse.Builder()
        // A null body skips parsing, so the built response has no fields set.
        response.body.readAll()?.let { deserializeAssociateTeamMemberOperationBody(builder, it) }

        return builder.build()
    }
}
