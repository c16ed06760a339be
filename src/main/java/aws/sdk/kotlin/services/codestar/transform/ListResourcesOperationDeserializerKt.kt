/*
 * Handles both outcomes of a ListResources response body. On error, the payload is read, its code
 * and message are parsed, known codes are mapped to modeled exceptions, metadata is attached, and
 * the exception is thrown. On success, the JSON object is walked field by field into the response
 * builder, and each list element is decoded by deserializeResourceDocument.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.ListResourcesResponse
import aws.sdk.kotlin.services.codestar.model.Resource
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwListResourcesError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body has already been drained by readAll, so the response is rewrapped around the same
    // bytes; this lets the per-code exception deserializers read the payload again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrapped = call.copy(response = wrappedResponse)
    // If the error body can't be parsed, a generic CodeStarException is thrown with the cause and
    // response metadata, and with null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeStarException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { setAseErrorMetadata(it, wrappedResponse, null) }
    }

    // Pick the modeled exception by error code, falling back to the generic service exception
    val error = when (errorDetails.code ?: "") {
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrapped)
        
        "ProjectNotFoundException" -> ProjectNotFoundExceptionDeserializer().deserialize(context, wrapped)
        
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrapped)
        
        else -> CodeStarException(message = errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, including the generic fallback, so
    // every thrown error carries response details.
    setAseErrorMetadata(error, wrappedResponse, errorDetails)
    throw error
}

internal fun deserializeListResourcesOperationBody(builder: ListResourcesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    

    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    
    val RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resources"))
    

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(RESOURCES_DESCRIPTOR)
        
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends when findNextFieldIndex returns null at the end of the object.
        // Unrecognised keys fall to skipValue, so extra fields from the service are ignored.
        loop@while(true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // A fresh list is assigned each time, so if "resources" appears twice, the later
                // array replaces the earlier one.
                RESOURCES_DESCRIPTOR.index -> builder.resources = deserializer.deserializeList(RESOURCES_DESCRIPTOR) {
                    val col0 = mutableListOf<Resource>()
                    while(hasNextElement()) {
                        // Null entries are consumed and dropped. For example, an array of
                        // resource, null, resource yields a list of two Resources.
                        if (nextHasValue()) {
                            val el0 = deserializeResourceDocument(deserializer)
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
