/*
 * Maps a finished DisassociateTeamMember HTTP call to its response model, delegating failed
 * statuses to the error path in the companion file.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.DisassociateTeamMemberResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DisassociateTeamMemberOperationDeserializer : HttpDeserialize<DisassociateTeamMemberResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DisassociateTeamMemberResponse {
        val response = call.response
        // The error helper returns Nothing, so a failing status always ends here with a thrown
        // exception.
        if (!response.status.isSuccess()) throwDisassociateTeamMemberError(context, call)

        val builder = DisassociateTeamMemberResponse.Builder()

        return builder.build()
    }
}
