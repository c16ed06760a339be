/*
 * Builds the DeleteUserProfile HTTP request and its JSON body. The class sends a POST to "/" with
 * the bytes from serializeDeleteUserProfileOperationBody, which writes userArn only when it is
 * set.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.DeleteUserProfileRequest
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

internal class DeleteUserProfileOperationSerializer : HttpSerializer.NonStreaming<DeleteUserProfileRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteUserProfileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // As with DeleteProject, every request goes to the root path.
            path.encoded = "/"
        }
        val payload = serializeDeleteUserProfileOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The JSON Content-Type is set only for a non-empty body and does not replace one already
        // present.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/**
 * The descriptors are local and are rebuilt on each call despite their constant-style names.
 */
internal fun serializeDeleteUserProfileOperationBody(context: ExecutionContext, input: DeleteUserProfileRequest): ByteArray {
    val serializer = JsonSerializer()
    val USERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { 
        field(USERARN_DESCRIPTOR)
    }
    // serializeStruct opens and closes the object around the block, the same pairing that
    // DeleteProject writes out with beginStruct and endStruct.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When userArn is null, nothing is written and the body is an empty JSON object.
        input.userArn?.let {field(USERARN_DESCRIPTOR, it)}
    }
    return serializer.toByteArray()
}
