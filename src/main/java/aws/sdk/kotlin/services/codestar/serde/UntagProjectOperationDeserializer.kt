/*
 * Turns the HTTP reply to UntagProject into a response or a thrown exception. On a success status
 * the body is ignored and an empty response is built. Otherwise throwUntagProjectError reads the
 * error code from the payload and throws the matching modeled exception, falling back to
 * CodeStarException.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.UntagProjectResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Deserializer for UntagProject operation
 */
public class UntagProjectOperationDeserializer : HttpDeserializer.NonStreaming<UntagProjectResponse> {
    public override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UntagProjectResponse {
        // throwUntagProjectError returns Nothing, so the builder is reached only for success
        // statuses.
        if (!call.response.status.isSuccess()) throwUntagProjectError(context, call, payload)
        val builder = UntagProjectResponse.Builder()
        builder.correctErrors()

        return builder.build()
    }
}

private fun throwUntagProjectError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is reattached to the response so the error deserializers and the metadata step
    // can read the body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error headers or body can't be parsed, a generic exception is thrown with no
        // error details, keeping the parse failure as its cause.
        throw CodeStarException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Each known code is handed to its own deserializer, and every branch throws. Any other code,
    // including null, falls through to the generic exception below.
    when (errorDetails.code) {
        "ConcurrentModificationException" ->
            throw ConcurrentModificationExceptionDeserializer()
                .deserialize(context, wrappedCall, payload)
                .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "LimitExceededException" ->
            throw LimitExceededExceptionDeserializer()
                .deserialize(context, wrappedCall, payload)
                .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "ProjectNotFoundException" ->
            throw ProjectNotFoundExceptionDeserializer()
                .deserialize(context, wrappedCall, payload)
                .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "ValidationException" ->
            throw ValidationExceptionDeserializer()
                .deserialize(context, wrappedCall, payload)
                .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
    }
    // The fallback keeps the parsed message and attaches the same error metadata as the modeled
    // cases.
    throw CodeStarException(errorDetails.message)
        .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}
