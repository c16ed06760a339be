/*
 * Encodes a ListTagsForProjectRequest as a JSON object with up to three members: id, maxResults
 * and nextToken. The descriptors are built on each call and registered on one object descriptor.
 * Only non-null request properties are written as fields, and the struct is closed before the
 * serializer's bytes are returned.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.ListTagsForProjectRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeListTagsForProjectOperationBody(context: ExecutionContext, input: ListTagsForProjectRequest): ByteArray {
    val serializer = JsonSerializer()
    run {
        val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
        val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
        val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))

        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(ID_DESCRIPTOR)
            field(MAXRESULTS_DESCRIPTOR)
            field(NEXTTOKEN_DESCRIPTOR)
        }

        serializer.beginStruct(OBJ_DESCRIPTOR).apply {
            // Omitting null properties means a request with only id set encodes as an object with
            // just the id key.
            input.id?.let { field(ID_DESCRIPTOR, it) }
            input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
            input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
            endStruct()
        }
    }
    return serializer.toByteArray()
}
