/*
 * Holds the two parsing steps used by AssociateTeamMemberOperationDeserializer. On an error
 * status, throwAssociateTeamMemberError reads the body, extracts an error code and message, builds
 * the matching exception and always throws. On success,
 * deserializeAssociateTeamMemberOperationBody copies the clientRequestToken JSON field into the
 * response builder.
 */
@file:JvmName("AssociateTeamMemberOperationDeserializerKt")

package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.AssociateTeamMemberResponse
import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The return type Nothing means every path ends in a throw: a parse failure, a mapped error or the
 * base CodeStarException.
 */
internal suspend fun throwAssociateTeamMemberError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once and placed back into wrappedResponse, so the per-error deserializers
    // that get wrappedCall and the error metadata both work from the same bytes.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself can't be parsed, the thrown exception keeps the parse failure
        // as its cause and gets metadata with no error details.
        throw CodeStarException("Failed to parse response as 'awsJson1_1' error", ex).apply {
            setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // Map the modeled error code to its exception; unknown or missing codes fall back to the base exception
    val e = when (errorDetails.code) {
        "ConcurrentModificationException" -> ConcurrentModificationExceptionDeserializer().deserialize(context, wrappedCall)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidServiceRoleException" -> InvalidServiceRoleExceptionDeserializer().deserialize(context, wrappedCall)
        "TeamMemberAlreadyAssociatedException" -> TeamMemberAlreadyAssociatedExceptionDeserializer().deserialize(context, wrappedCall)
        "ProjectNotFoundException" -> ProjectNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ProjectConfigurationException" -> ProjectConfigurationExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeStarException(errorDetails.message)
    }

    // Every exception from the mapping, including the fallback, gets the response and the parsed
    // code and message attached before it is thrown.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)

    throw e
}

internal fun deserializeAssociateTeamMemberOperationBody(builder: AssociateTeamMemberResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the object. Fields
        // other than clientRequestToken are skipped, so extra keys in a reply don't cause a
        // failure.
        loop@while (true) {
            when (findNextFieldIndex()) {
                CLIENTREQUESTTOKEN_DESCRIPTOR.index -> builder.clientRequestToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
