/*
 * Turns the HTTP response of the CreateProject call into either a CreateProjectResponse or a
 * thrown exception. On a success status the body is read field by field into the response builder.
 * Otherwise throwCreateProjectError reads the body, extracts an error code and message, and maps
 * the code to a specific exception type, falling back to CodeStarException. Response metadata is
 * attached to every exception before it is thrown.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.CreateProjectResponse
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

public class CreateProjectOperationDeserializer : HttpDeserialize<CreateProjectResponse> {

    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateProjectResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            // throwCreateProjectError returns Nothing, so a non-success status never reaches the
            // builder below.
            throwCreateProjectError(context, call)
        }
        val builder = CreateProjectResponse.Builder()
        // A null body yields a response with every field unset.
        response.body.readAll()?.let { deserializeCreateProjectOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwCreateProjectError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once here, and the wrapped response carries these bytes so the specific
    // error deserializers can read them again through wrappedCall.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Uses both headers and payload to locate the error code and message.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // When the error itself cannot be parsed, a generic CodeStarException is thrown with the
        // parse failure as its cause and null error details, so response metadata is still
        // attached.
        val e = CodeStarException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // For example, the code "LimitExceededException" selects LimitExceededExceptionDeserializer;
    // any code not listed falls to the generic exception carrying only the parsed message.
    val exception = when (errorDetails.code) {
        "ConcurrentModificationException" -> ConcurrentModificationExceptionDeserializer().deserialize(context, wrappedCall)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "ProjectAlreadyExistsException" -> ProjectAlreadyExistsExceptionDeserializer().deserialize(context, wrappedCall)
        "ProjectCreationFailedException" -> ProjectCreationFailedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidServiceRoleException" -> InvalidServiceRoleExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ProjectConfigurationException" -> ProjectConfigurationExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CodeStarException(errorDetails.message)
    }

    // Attaches the buffered response and parsed error details to whichever exception was chosen.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

/**
 * Fills only the four known string fields; keys absent from the payload leave their builder fields
 * unset.
 */
internal fun deserializeCreateProjectOperationBody(builder: CreateProjectResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val PROJECTTEMPLATEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("projectTemplateId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.Builder().apply {
        field(ARN_DESCRIPTOR)
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(PROJECTTEMPLATEID_DESCRIPTOR)
    }.build()
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                CLIENTREQUESTTOKEN_DESCRIPTOR.index -> builder.clientRequestToken = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                PROJECTTEMPLATEID_DESCRIPTOR.index -> builder.projectTemplateId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
