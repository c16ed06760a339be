/*
 * Reads one TeamMember object from a Deserializer positioned at it, for use inside a larger
 * response. Three keys are recognized. projectRole and userArn are read as strings and
 * remoteAccessAllowed as a boolean, and correctErrors() runs on the builder before build().
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.TeamMember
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
internal fun deserializeTeamMemberDocument(deserializer: Deserializer): TeamMember {
    val builder = TeamMember.Builder()
    val PROJECTROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("projectRole"))
    // The one Boolean member; it is read with deserializeBoolean(), so its value is taken as a
    // JSON boolean rather than a string.
    val REMOTEACCESSALLOWED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("remoteAccessAllowed"))
    val USERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PROJECTROLE_DESCRIPTOR)
        field(REMOTEACCESSALLOWED_DESCRIPTOR)
        field(USERARN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Unknown fields are skipped; a null index ends the object.
        loop@while (true) {
            // Example: {"userArn":"u","remoteAccessAllowed":true} sets userArn to "u" and
            // remoteAccessAllowed to true, whichever order the keys appear in.
            when (findNextFieldIndex()) {
                PROJECTROLE_DESCRIPTOR.index -> builder.projectRole = deserializeString()
                REMOTEACCESSALLOWED_DESCRIPTOR.index -> builder.remoteAccessAllowed = deserializeBoolean()
                USERARN_DESCRIPTOR.index -> builder.userArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
