/*
 * Converts list-team-members HTTP responses into a ListTeamMembersResponse or a thrown exception.
 * The deserializer class checks the status first. Failures go to throwListTeamMembersError, which
 * parses the error code, picks a matching exception deserializer or falls back to
 * CodeStarException, attaches metadata and throws. Successful bodies are read by
 * deserializeListTeamMembersOperationBody, which fills nextToken and builds the teamMembers list
 * one element at a time through deserializeTeamMemberDocument. Both helpers are private to this
 * file.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.ListTeamMembersResponse
import aws.sdk.kotlin.services.codestar.model.TeamMember
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListTeamMembersOperationDeserializer : HttpDeserializer.NonStreaming<ListTeamMembersResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTeamMembersResponse {
        val response = call.response
        // The error helper returns Nothing, so control reaches the builder only for a successful
        // status.
        if (!response.status.isSuccess()) {
            throwListTeamMembersError(context, call, payload)
        }

        val builder = ListTeamMembersResponse.Builder()
        // With a null payload, nextToken and teamMembers stay unset on the builder.
        if (payload != null) {
            deserializeListTeamMembersOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Every path throws. wrappedCall and wrappedResponse give the exception deserializers and the
 * metadata step access to the payload bytes.
 */
private fun throwListTeamMembersError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
         // Error parsing reads the original response headers and the raw payload.
         RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure becomes a CodeStarException whose cause is the original exception, with
        // metadata set from the response but no error details.
        val err = CodeStarException("Failed to parse response as 'awsJson1_1' error", cause = ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // Three codes have dedicated deserializers, and any other code yields a CodeStarException
    // carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ProjectNotFoundException" -> ProjectNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeStarException(errorDetails.message)
    }

    // Metadata from wrappedResponse and the parsed details is attached to every exception from the
    // when, known or generic, before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeListTeamMembersOperationBody(builder: ListTeamMembersResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    // teamMembers is described as a List, so deserializeList is used to walk its elements.
    val TEAMMEMBERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("teamMembers"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(TEAMMEMBERS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop exits only when findNextFieldIndex returns null. Keys that match neither
        // descriptor are passed over by skipValue.
        while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // Each element is decoded by deserializeTeamMemberDocument, which reads from the
                // outer deserializer. For example, an array of a member, then null, then a member
                // produces a list of two TeamMember values.
                TEAMMEMBERS_DESCRIPTOR.index -> builder.teamMembers = deserializer.deserializeList(TEAMMEMBERS_DESCRIPTOR) {
                    val col0 = mutableListOf<TeamMember>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeTeamMemberDocument(deserializer)
                        } else {
                            // deserializeNull consumes the null entry, so the next hasNextElement
                            // check starts at the following element.
                            deserializeNull()
                            // continue skips col0.add, so null elements never appear in the
                            // resulting list.
                            continue
                        }
                        col0.add(el0)
                    }
                    col0
                }
                null -> break
                else -> skipValue()
            }
        }
    }
}
