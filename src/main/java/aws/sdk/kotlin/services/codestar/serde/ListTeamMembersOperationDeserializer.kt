package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.ListTeamMembersResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListTeamMembersOperationDeserializer : HttpDeserializer.NonStreaming<ListTeamMembersResponse> {
    /**
     * Error statuses go to throwListTeamMembersError before any response building starts.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTeamMembersResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwListTeamMembersError(context, call, payload)
        }

        val builder = ListTeamMembersResponse.Builder()
        // With no payload the response is built from an empty builder after correctErrors has run
        // on it.
        if (payload != null) {
            deserializeListTeamMembersOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
