/*
 * Reads a ProjectStatus from a Deserializer already positioned on its object, so it can read a
 * value nested in a larger response. Both known keys, "reason" and "state", are read as strings
 * into a builder, and correctErrors() runs before build().
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.ProjectStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one object from where the deserializer stands; required members it left out get their
 * defaults.
 */
internal fun deserializeProjectStatusDocument(deserializer: Deserializer): ProjectStatus {
    val builder = ProjectStatus.Builder()
    val REASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("reason"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("state"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REASON_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Unknown fields are skipped; a null index ends the object.
        loop@while (true) {
            // For {"reason":"r","state":"s","x":[1]}, reason gets "r" and state gets "s", and the
            // whole x array is passed over by skipValue().
            when (findNextFieldIndex()) {
                REASON_DESCRIPTOR.index -> builder.reason = deserializeString()
                STATE_DESCRIPTOR.index -> builder.state = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Placed after the loop because only then is it known which members the payload left out.
    builder.correctErrors()
    return builder.build()
}
