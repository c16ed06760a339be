/*
 * Turns the HTTP response of a delete-project call into a DeleteProjectResponse or a thrown
 * exception. deserialize checks the status first: a non-success status goes to
 * throwDeleteProjectError, which never returns. A success status reads the JSON body into a
 * builder, filling projectArn and stackId. The error path reads the body once, then puts it back
 * into a copied call so that each error-code deserializer can read it again.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.DeleteProjectResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class DeleteProjectOperationDeserializer : HttpDeserialize<DeleteProjectResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteProjectResponse {
        val response = call.response
        // Because throwDeleteProjectError returns Nothing, a failed call never reaches the builder
        // below.
        if (!response.status.isSuccess()) {
            throwDeleteProjectError(context, call)
        }

        val builder = DeleteProjectResponse.Builder()

        val payload = response.body.readAll()
        // A null body still yields a response, with projectArn and stackId both left unset.
        if (payload != null) {
            deserializeDeleteProjectOperationBody(builder, payload)
        }

        return builder.build()
    }
}

private suspend fun throwDeleteProjectError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // readAll consumes the body stream, so the bytes are attached to a new response for the
    // per-code deserializers and the error metadata.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body is not parseable JSON, a generic CodeStarException is thrown with the
    // parse failure as its cause and with no error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeStarException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The parsed error code picks the exception type, and any code not listed falls back to a
    // CodeStarException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "ConcurrentModificationException" -> ConcurrentModificationExceptionDeserializer().deserialize(
            context,
            wrappedCall,
        )
        "InvalidServiceRoleException" -> InvalidServiceRoleExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeStarException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeDeleteProjectOperationBody(builder: DeleteProjectResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val PROJECTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("projectArn"))
    val STACKID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stackId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PROJECTARN_DESCRIPTOR)
        field(STACKID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until findNextFieldIndex returns null at the end of the object, and
        // unknown keys are skipped so that extra fields in the reply do not break parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                PROJECTARN_DESCRIPTOR.index -> builder.projectArn = deserializeString()
                STACKID_DESCRIPTOR.index -> builder.stackId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
