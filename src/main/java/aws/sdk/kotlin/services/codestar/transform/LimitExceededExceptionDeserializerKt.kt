/*
 * Parses a LimitExceededException error body. A JSON deserializer over the raw payload reads the
 * top-level object, sets the builder's message from the "message" key and skips all other keys.
 * The function is internal so the serde-package LimitExceededExceptionDeserializer can call it.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.LimitExceededException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeLimitExceededExceptionError(builder: LimitExceededException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                // Example: {"message":"too many projects"} sets message; {"limit":5} leaves it
                // null.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // Null marks the end of the object.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
