/*
 * Writes a Code value as a JSON object with nested source and destination objects. Destination
 * goes through serializeCodeDestinationDocument, which in turn writes its own codeCommit and
 * gitHub objects.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.Code
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun Serializer.serializeCodeDocument(input: Code) {
    val DESTINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("destination"))
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("source"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATION_DESCRIPTOR)
        field(SOURCE_DESCRIPTOR)
    }

    // Keys come out in the order of these calls, so source precedes destination even though the
    // descriptor lists destination first.
    serializeStruct(OBJ_DESCRIPTOR) {
        input.source?.let { field(SOURCE_DESCRIPTOR, it, ::serializeCodeSourceDocument) }
        input.destination?.let { field(DESTINATION_DESCRIPTOR, it, Serializer::serializeCodeDestinationDocument) }
    }
}
