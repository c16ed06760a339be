/*
 * Turns a DeleteProject HTTP response into either a thrown exception or fields on a response
 * builder. throwDeleteProjectError parses the error code and message from the headers and payload,
 * then throws a specific exception for three known codes or a generic CodeStarException for any
 * other. Every exception it throws gets error metadata attached from the response that carries the
 * payload. deserializeDeleteProjectOperationBody reads projectArn and stackId from a JSON object
 * and ignores all other keys.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.DeleteProjectResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwDeleteProjectError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the payload bytes passed in, and the call is copied with it,
    // so each error deserializer below reads that same response.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // If the error body or headers cannot be parsed, a generic exception is thrown with the
        // parse failure as its cause; its metadata gets null details because no code or message is
        // known.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeStarException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // Each matched branch throws, so control only reaches the fallback below when the code is none
    // of these three, for example an unlisted code or a null code.
    when (errorDetails.code) {
        "ConcurrentModificationException" -> throw ConcurrentModificationExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "InvalidServiceRoleException" -> throw InvalidServiceRoleExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "ValidationException" -> throw ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
    }

    // This is the fallback for unrecognised codes; it still carries the parsed message and the
    // error details as metadata.
    throw CodeStarException(errorDetails.message)
        .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}

internal fun deserializeDeleteProjectOperationBody(builder: DeleteProjectResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are built on every call; each field's index is what findNextFieldIndex
    // returns when that JSON key is met.
    val descriptorProjectArn = SdkFieldDescriptor(SerialKind.String, JsonSerialName("projectArn"))
    val descriptorStackId = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stackId"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(descriptorProjectArn)
        field(descriptorStackId)
    }

    deserializer.deserializeStruct(objDescriptor) {
        // Fields are read in whatever order they appear until findNextFieldIndex returns null at
        // the end of the object; unknown keys are skipped so that extra fields do not stop
        // parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                descriptorProjectArn.index -> builder.projectArn = deserializeString()
                descriptorStackId.index -> builder.stackId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
