/*
 * Parses a JSON error payload into a ConcurrentModificationException builder, copying only the
 * "message" member and ignoring everything else.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.ConcurrentModificationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeConcurrentModificationExceptionError(builder: ConcurrentModificationException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    // findNextFieldIndex yields the descriptor index of the next recognised key, or null at the
    // end of the object; any other key has its value skipped, so extra members do not stop
    // parsing.
    deserializer.deserializeStruct(objDescriptor) {
        while(true) {
            when(findNextFieldIndex()) {
                // For a payload like {"message":"busy","x":1}, message becomes "busy" and "x" is
                // skipped.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break
                else -> skipValue()
            }
        }
    }
}
