/*
 * Turns a CreateProjectRequest into the bytes of one JSON object. Seven descriptors name the JSON
 * keys. Inside serializeStruct, the four string members are written directly, and sourceCode
 * becomes an array whose elements each go through serializeCodeDocument. tags becomes an object of
 * key/value entries, and toolchain is written through serializeToolchainDocument. The serializer
 * is local, so each call starts from an empty buffer and nothing is shared between requests.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.CreateProjectRequest
import aws.sdk.kotlin.services.codestar.serde.serializeToolchainDocument
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Builds the JSON body for CreateProject. Null members are left out; an empty list or map is still
 * written, as [] or {}.
 */
internal fun serializeCreateProjectOperationBody(context: ExecutionContext, input: CreateProjectRequest): ByteArray {
    // Created per call; its contents are read out only once, at the end, by toByteArray().
    val serializer = JsonSerializer()
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    // The kind sets how each value is framed: List as a JSON array, Map and Struct as JSON
    // objects.
    val SOURCECODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("sourceCode"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val TOOLCHAIN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("toolchain"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(SOURCECODE_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TOOLCHAIN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.id?.let { field(ID_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // The null check both omits the key and lets the loop below use input.sourceCode as
        // non-null.
        if (input.sourceCode != null) {
            listField(SOURCECODE_DESCRIPTOR) {
                // Elements are written in list order, one array entry each; two entries give
                // "sourceCode":[{...},{...}].
                for (el0 in input.sourceCode) {
                    serializeCodeDocument(el0)
                }
            }
        }
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                // Each map key becomes one member of the "tags" object, in the map's iteration
                // order.
                input.tags.forEach { (key, value) -> entry(key, value) }
            }
        }
        // Nested struct: serializeToolchainDocument writes the toolchain's own members inside the
        // "toolchain" object.
        input.toolchain?.let { field(TOOLCHAIN_DESCRIPTOR, it, ::serializeToolchainDocument) }
    }
    // Read only after serializeStruct has returned, so the object is complete when its bytes are
    // taken.
    return serializer.toByteArray()
}
