package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.Resource
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one resource object from where the deserializer stands. A missing id stays null.
 */
internal fun deserializeResourceDocument(deserializer: Deserializer): Resource {
    // The deserializer comes from the caller, so this reads an object nested in a larger document,
    // for example one element of a list.
    val builder = Resource.Builder()
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Unknown fields are skipped; a null index ends the object.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A repeated "id" key keeps the last value read.
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
