/*
 * Turns the HTTP response of ListUserProfiles into a ListUserProfilesResponse or throws. A
 * non-success status goes to the error path, which reads the error code and message from headers
 * and payload, maps two known codes to specific exceptions and any other code to a generic
 * CodeStarException, and attaches error metadata before throwing. On success, a present payload is
 * read as a JSON object whose nextToken and userProfiles list fill the builder, which is then
 * corrected and built.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.ListUserProfilesResponse
import aws.sdk.kotlin.services.codestar.model.UserProfileSummary
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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

class ListUserProfilesOperationDeserializer : HttpDeserializer.NonStreaming<ListUserProfilesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListUserProfilesResponse {
        // The error helper returns Nothing, so the code below runs only for a success status.
        if (!call.response.status.isSuccess())
            throwListUserProfilesError(context, call, payload)

        val builder = ListUserProfilesResponse.Builder()
        // A null payload leaves every builder field unset; correctErrors and build still run.
        payload?.let {
            deserializeListUserProfilesOperationBody(builder, it)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwListUserProfilesError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    // The payload is attached to a copy of the call so the per-code deserializers and the metadata
    // step can read the body; the original call is left as it was.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body itself cannot be parsed, a CodeStarException wrapping the parse failure is
    // thrown, carrying response metadata but no error details.
    val errorDetails = try {
         RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = CodeStarException("Failed to parse response as 'awsJson1_1' error", cause = ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // The code string must match exactly; any other code, including an unrecognised one, becomes a
    // generic CodeStarException with the parsed message.
    val ex = when (errorDetails.code) {
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeStarException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeListUserProfilesOperationBody(builder: ListUserProfilesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val USERPROFILES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("userProfiles"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(USERPROFILES_DESCRIPTOR)
    }

    // Fields are read until findNextFieldIndex returns null at the end of the object; keys outside
    // the descriptor are skipped, so extra fields do not fail parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                USERPROFILES_DESCRIPTOR.index -> builder.userProfiles = deserializer.deserializeList(USERPROFILES_DESCRIPTOR) {
                    val col0 = mutableListOf<UserProfileSummary>()
                    while (hasNextElement()) {
                        // Null list elements are consumed and dropped, so a userProfiles array of
                        // a, null, b yields a list of two summaries.
                        val el0 = if (nextHasValue()) {
                            deserializeUserProfileSummaryDocument(deserializer)
                        } else {
                            deserializeNull()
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
