/*
 * Handles the body of a list-tags-for-project response, for both failures and successes. For a
 * failure, the error code is parsed and matched against three known codes, each with its own
 * deserializer; any other code gets a generic CodeStarException. Either way, the exception gets
 * error metadata from the response before it is thrown. For a success, the JSON body is read field
 * by field into the response builder. Unknown members are skipped, and null tag values are
 * dropped.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.CodeStarException
import aws.sdk.kotlin.services.codestar.model.ListTagsForProjectResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Declared to return Nothing because every path ends in a throw, so a caller can treat the call as
 * terminating.
 */
internal fun throwListTagsForProjectError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // wrappedResponse carries the payload bytes, and wrappedCall is the same call with that
    // response, so the per-code deserializers and the metadata step all read the same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // If parsing throws, the new CodeStarException keeps the parse failure as its cause and
        // gets metadata with null error details.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CodeStarException("Failed to parse response as 'awsJson1_1' error", ex).also { exception ->
            exception.setAseErrorMetadata(wrappedCall.response, null)
        }
    }

    // For example, a code of ProjectNotFoundException is decoded by that code's own deserializer,
    // while any code outside the three listed gives a CodeStarException holding only the parsed
    // message.
    val ex = when (errorDetails.code) {
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ProjectNotFoundException" -> ProjectNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CodeStarException(errorDetails.message)
    }

    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Field indices come from the local descriptors registered on OBJ_DESCRIPTOR, and
 * findNextFieldIndex matches incoming keys against them.
 */
internal fun deserializeListTagsForProjectOperationBody(builder: ListTagsForProjectResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Runs until findNextFieldIndex returns null, meaning no members remain. Keys not in
        // OBJ_DESCRIPTOR go to skipValue, so extra members do not stop the read.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // The decoded map replaces builder.tags as a whole. If a key repeats, the later
                // value overwrites the earlier one in map0.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // entries with a null value are left out of the map
                        if (nextHasValue()) map0[key0] = deserializeString() else deserializeNull()
                    }
                    map0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
