/*
 * Turns the JSON body of an HTTP error response into an InvalidNextTokenException. The class reads
 * the whole body and hands any bytes to the private parser below. It then builds the exception
 * from whatever the parser set on the builder.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.InvalidNextTokenException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class InvalidNextTokenExceptionDeserializer : HttpDeserialize<InvalidNextTokenException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): InvalidNextTokenException {
        val response = call.response
        val builder = InvalidNextTokenException.Builder()
        
    val payload = response.body.readAll()
        // With no body the builder is built untouched, so the exception carries no message.
        if (payload != null) {
            deserializeInvalidNextTokenExceptionError(builder, payload)
        }
        return builder.build()
    }
}

private fun deserializeInvalidNextTokenExceptionError(builder: InvalidNextTokenException.Builder, payload: ByteArray) {

    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Walks the object key by key. A matching key fills message, an unrecognized key has its
        // value skipped so the cursor moves past it, and null marks the end of the object.
        loop@while (true) {
            when(findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
