/*
 * Turns a DeleteUserProfile response into either a thrown exception or a userArn on the response
 * builder. throwDeleteUserProfileError parses the error code, picks ValidationException or a
 * generic CodeStarException, and attaches metadata once before throwing.
 * deserializeDeleteUserProfileOperationBody scans a JSON object for userArn and skips every other
 * key.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.DeleteUserProfileResponse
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

internal fun throwDeleteUserProfileError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // A parse failure here is rethrown as a generic exception that has the failure as its cause
    // and null error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeStarException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // Only "ValidationException" has its own type; any other code, including null, gives a generic
    // exception with the parsed message.
    val exception = when (errorDetails.code) {
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeStarException(errorDetails.message)
    }
    // Metadata is attached here for both branches, so neither branch above sets it itself.
    throw exception.also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}

internal fun deserializeDeleteUserProfileOperationBody(builder: DeleteUserProfileResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val descriptorUserArn = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(descriptorUserArn)
    }

    deserializer.deserializeStruct(objDescriptor) {
        // The loop ends when findNextFieldIndex returns null; unknown keys are skipped, and
        // userArn stays unset if the key is absent.
        loop@while (true) {
            when (findNextFieldIndex()) {
                descriptorUserArn.index -> builder.userArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
