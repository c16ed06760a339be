/*
 * Encodes a ListResourcesRequest as a JSON object with up to three members: maxResults, nextToken
 * and projectId. The field descriptors are created on each call inside run and registered on one
 * object descriptor. Each non-null request property is then written as a field, the struct is
 * closed, and the serializer's buffer is returned as bytes.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.ListResourcesRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeListResourcesOperationBody(context: ExecutionContext, input: ListResourcesRequest): ByteArray {
    val serializer = JsonSerializer()
    run {
        val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
        val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
        val PROJECTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("projectId"))

        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(MAXRESULTS_DESCRIPTOR)
            field(NEXTTOKEN_DESCRIPTOR)
            field(PROJECTID_DESCRIPTOR)
        }

        serializer.beginStruct(OBJ_DESCRIPTOR).apply {
            // A null property writes no key at all, so a request with every property null encodes
            // as an empty object, not as members set to null.
            input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
            input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
            input.projectId?.let { field(PROJECTID_DESCRIPTOR, it) }
            // endStruct closes the object and has to run before toByteArray reads the buffer.
            endStruct()
        }
    }
    return serializer.toByteArray()
}
