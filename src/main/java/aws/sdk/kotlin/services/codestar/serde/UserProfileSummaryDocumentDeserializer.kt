/*
 * Reads a UserProfileSummary from a Deserializer positioned at its object, so it can serve values
 * nested in larger responses. The four known keys (displayName, emailAddress, sshPublicKey and
 * userArn) are each read as strings into a builder. Other keys are skipped, and correctErrors()
 * precedes build().
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.UserProfileSummary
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
internal fun deserializeUserProfileSummaryDocument(deserializer: Deserializer): UserProfileSummary {
    val builder = UserProfileSummary.Builder()
    // Each descriptor pairs a builder member with its JSON key; the loop below accepts the keys in
    // any order, whatever the order of the field() calls.
    val DISPLAYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("displayName"))
    val EMAILADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("emailAddress"))
    val SSHPUBLICKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sshPublicKey"))
    val USERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DISPLAYNAME_DESCRIPTOR)
        field(EMAILADDRESS_DESCRIPTOR)
        field(SSHPUBLICKEY_DESCRIPTOR)
        field(USERARN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Unknown fields are skipped; a null index ends the object.
        loop@while (true) {
            // Example: {"displayName":"d","userArn":"u"} sets those two members, and emailAddress
            // and sshPublicKey stay null.
            when (findNextFieldIndex()) {
                DISPLAYNAME_DESCRIPTOR.index -> builder.displayName = deserializeString()
                EMAILADDRESS_DESCRIPTOR.index -> builder.emailAddress = deserializeString()
                SSHPUBLICKEY_DESCRIPTOR.index -> builder.sshPublicKey = deserializeString()
                USERARN_DESCRIPTOR.index -> builder.userArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // For this type correctErrors() returns the builder unchanged, so members absent from the
    // payload stay null in the result.
    builder.correctErrors()
    return builder.build()
}
