/*
 * Builds a ProjectCreationFailedException straight from an HTTP call. deserialize() suspends while
 * readAll() gathers the response body. A non-null body is parsed as a JSON object by the private
 * helper below, which copies only the "message" string into a fresh builder. build() runs whether
 * or not parsing happened.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.ProjectCreationFailedException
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

class ProjectCreationFailedExceptionDeserializer : HttpDeserialize<ProjectCreationFailedException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ProjectCreationFailedException {
        val response = call.response
        val builder = ProjectCreationFailedException.Builder()
        // The whole body is read into memory; a null result skips parsing and leaves message null.
        val payload = response.body.readAll()
        if (payload != null) {
            deserializeProjectCreationFailedExceptionError(builder, payload)
        }
        return builder.build()
    }
}

private fun deserializeProjectCreationFailedExceptionError(builder: ProjectCreationFailedException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Created on each call; findNextFieldIndex() yields this descriptor's index for the "message"
    // key.
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Example: {"message":"stack failed","code":"E"} sets message to "stack failed", and
            // "code" is passed over by skipValue().
            when(findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // Null marks the end of the object.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
