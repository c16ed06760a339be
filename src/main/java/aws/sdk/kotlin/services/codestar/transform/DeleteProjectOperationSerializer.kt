/*
 * Builds the HTTP request for deleting a project: a POST to the root path with a JSON body.
 * serialize sets the method and path, then takes its bytes from
 * serializeDeleteProjectOperationBody and wraps them as the body. Only the request fields that are
 * present are written into that body.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.DeleteProjectRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class DeleteProjectOperationSerializer : HttpSerialize<DeleteProjectRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteProjectRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }

        val payload = serializeDeleteProjectOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing adds the JSON 1.1 content type only when no Content-Type header is already on
        // the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

private fun serializeDeleteProjectOperationBody(context: ExecutionContext, input: DeleteProjectRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val DELETESTACK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("deleteStack"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(DELETESTACK_DESCRIPTOR)
        field(ID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are left out of the JSON instead of being written as null.
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) }
        // deleteStack is written only when it is true, so false and null give the same body. For
        // example, id "p1" with deleteStack false serializes to {"id":"p1"}.
        if (input.deleteStack == true) {
            field(DELETESTACK_DESCRIPTOR, input.deleteStack)
        }
        input.id?.let { field(ID_DESCRIPTOR, it) }
    }

    // The bytes are taken after serializeStruct has closed the JSON object.
    return serializer.toByteArray()
}
