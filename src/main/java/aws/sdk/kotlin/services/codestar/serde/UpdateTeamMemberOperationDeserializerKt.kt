/*
 * Handles both outcomes of an UpdateTeamMember reply. throwUpdateTeamMemberError maps a failed
 * reply to a typed exception and throws it, and deserializeUpdateTeamMemberOperationBody copies a
 * successful JSON body into a response builder. The error path parses the code first, then picks
 * one of seven deserializers or a generic CodeStarException, and sets error metadata before
 * throwing.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.UpdateTeamMemberResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The return type is Nothing because every path ends in a throw, which lets the caller use the
 * call as a guard with no return after it.
 */
internal fun throwUpdateTeamMemberError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch(ex: Exception) {
        // If the error body itself can't be parsed, the parse failure becomes the cause, and
        // metadata is set without any error details.
        val err = CodeStarException("Failed to parse response as 'awsJson1_1' error", ex)

        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // Each recognized code maps to its own deserializer, which reads the buffered payload through
    // wrappedCall. Unmatched codes fall back to the server message.
    val ex = when (errorDetails.code) {
        "ConcurrentModificationException" -> ConcurrentModificationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidServiceRoleException" -> InvalidServiceRoleExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TeamMemberNotFoundException" -> TeamMemberNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ProjectNotFoundException" -> ProjectNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ProjectConfigurationException" -> ProjectConfigurationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeStarException(errorDetails.message)
    }

    // Metadata is attached after an exception is chosen, so typed and generic exceptions alike
    // carry the response and the parsed error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Expects the payload to hold a JSON object. Fields found in it overwrite the builder's values,
 * and fields that are absent keep whatever the builder already held.
 */
internal fun deserializeUpdateTeamMemberOperationBody(builder: UpdateTeamMemberResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val PROJECTROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("projectRole"))
    val REMOTEACCESSALLOWED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("remoteAccessAllowed"))
    val USERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PROJECTROLE_DESCRIPTOR)
        field(REMOTEACCESSALLOWED_DESCRIPTOR)
        field(USERARN_DESCRIPTOR)
    }

    // For a body {"userArn":"a","extra":1}, only userArn is set; "extra" matches no descriptor and
    // is skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Unknown fields are skipped; a null index ends the struct
        loop@ while (true) {
            when (findNextFieldIndex()) {
                PROJECTROLE_DESCRIPTOR.index -> builder.projectRole = deserializeString()
                // remoteAccessAllowed is read as a JSON boolean, while the other two fields are
                // read as strings.
                REMOTEACCESSALLOWED_DESCRIPTOR.index -> builder.remoteAccessAllowed = deserializeBoolean()
                USERARN_DESCRIPTOR.index -> builder.userArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
