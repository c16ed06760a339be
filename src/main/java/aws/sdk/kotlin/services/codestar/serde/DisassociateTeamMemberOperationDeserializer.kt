/*
 * Reads the DisassociateTeamMember HTTP response. A non-success status is handed to
 * throwDisassociateTeamMemberError, which always throws. A success yields an empty response
 * without reading the payload.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.DisassociateTeamMemberResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DisassociateTeamMemberOperationDeserializer : HttpDeserializer.NonStreaming<DisassociateTeamMemberResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DisassociateTeamMemberResponse {
        if (!call.response.status.isSuccess()) throwDisassociateTeamMemberError(context, call, payload)

        // No fields are read from the payload on success; the response comes from a fresh builder.
        val builder = DisassociateTeamMemberResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
