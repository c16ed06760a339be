/*
 * Builds the HTTP request for UntagProject as a POST to the root path whose JSON body holds the
 * project id and the tags. serialize sets the method and URL, takes the bytes from
 * serializeUntagProjectOperationBody, and labels them with the JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.UntagProjectRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Serializer for UntagProject operation
 */
public class UntagProjectOperationSerializer : HttpSerializer.NonStreaming<UntagProjectRequest> {
    public override fun serialize(context: ExecutionContext, input: UntagProjectRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val payload = serializeUntagProjectOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type already set, and no header is added when the body is
        // empty.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

private fun serializeUntagProjectOperationBody(context: ExecutionContext, input: UntagProjectRequest): ByteArray {
    // A new serializer is made for each call, so no output is shared between requests.
    val serializer = JsonSerializer()
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ID_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    // A null id or tags is omitted, while an empty tags list still writes an empty array.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.id?.let { field(ID_DESCRIPTOR, it) }
        if (input.tags != null) {
            listField(TAGS_DESCRIPTOR) {
                // Each tag is written as a plain string, in list order.
                for (el0 in input.tags) {
                    serializeString(el0)
                }
            }
        }
    }
    // These bytes are the complete JSON document that serialize wraps as the request body.
    return serializer.toByteArray()
}
