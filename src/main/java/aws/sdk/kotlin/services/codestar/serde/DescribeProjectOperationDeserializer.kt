/*
 * Turns the HTTP response of the DescribeProject call into either a DescribeProjectResponse or a
 * thrown exception. The deserializer class checks the status first. A non-success status goes to
 * throwDescribeProjectError, which reads the error code from the headers and body and then picks a
 * matching exception deserializer. A success body is parsed by
 * deserializeDescribeProjectOperationBody into the builder that the class then builds. Both
 * helpers receive the same payload bytes from the class.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.DescribeProjectResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun throwDescribeProjectError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the payload passed in and placed in a copied call, so the
    // per-error deserializers and the metadata step all see these same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the headers and payload cannot be parsed as an error shape, a generic CodeStarException
    // is thrown instead. It carries the parse failure as its cause, with metadata from the
    // response but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeStarException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // map the modeled error code to its exception, falling back to the generic service exception
    val ex = when(errorDetails.code) {
        "ConcurrentModificationException" -> ConcurrentModificationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidServiceRoleException" -> InvalidServiceRoleExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ProjectNotFoundException" -> ProjectNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ProjectConfigurationException" -> ProjectConfigurationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeStarException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, including the generic fallback,
    // before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the builder from one JSON object; keys absent from the JSON leave the matching builder
 * values untouched.
 */
internal fun deserializeDescribeProjectOperationBody(builder: DescribeProjectResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val CREATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdTimeStamp"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PROJECTTEMPLATEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("projectTemplateId"))
    val STACKID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stackId"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("status"))
    
    // The order of the field calls fixes the index each descriptor is matched on in the loop
    // below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(CREATEDTIMESTAMP_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PROJECTTEMPLATEID_DESCRIPTOR)
        field(STACKID_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A known key yields its descriptor's index, and null marks the end of the object and
            // stops the loop. Any other index belongs to an unexpected key, whose value is skipped
            // so parsing continues.
            when(findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                CLIENTREQUESTTOKEN_DESCRIPTOR.index -> builder.clientRequestToken = deserializeString()
                // The key must be exactly createdTimeStamp, with a capital S. The value is seconds
                // since the Unix epoch, so 1500000000.5 becomes an instant half a second past that
                // second.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimeStamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PROJECTTEMPLATEID_DESCRIPTOR.index -> builder.projectTemplateId = deserializeString()
                STACKID_DESCRIPTOR.index -> builder.stackId = deserializeString()
                // The nested status object is read by deserializeProjectStatusDocument from this
                // same deserializer, continuing at the current position.
                STATUS_DESCRIPTOR.index -> builder.status = deserializeProjectStatusDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class DescribeProjectOperationDeserializer : HttpDeserializer.NonStreaming<DescribeProjectResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeProjectResponse {
        val response = call.response
        val builder = DescribeProjectResponse.Builder()
        
        // This branch is declared to return Nothing, so a non-success status never reaches body
        // parsing.
        if (!response.status.isSuccess()) {
            throwDescribeProjectError(context, call, payload) 
        }
        // A null payload skips parsing, and the response is built from an empty builder.
        if (payload != null) {
            deserializeDescribeProjectOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
