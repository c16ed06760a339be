/*
 * Writes a CodeDestination as a JSON object whose codeCommit and gitHub members are themselves
 * nested objects, each handed to its own serializer function.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.CodeDestination
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun Serializer.serializeCodeDestinationDocument(input: CodeDestination) {
    // The Struct kind marks these members as nested objects rather than scalar values.
    val CODECOMMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("codeCommit"))
    val GITHUB_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("gitHub"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CODECOMMIT_DESCRIPTOR)
        field(GITHUB_DESCRIPTOR)
    }

    // Each member is written only when it is non-null; if both are set, both keys appear, since
    // nothing here allows just one.
    serializeStruct(OBJ_DESCRIPTOR) {
        input.codeCommit?.let { field(CODECOMMIT_DESCRIPTOR, it, Serializer::serializeCodeCommitCodeDestinationDocument) }
        input.gitHub?.let { field(GITHUB_DESCRIPTOR, it, ::serializeGitHubCodeDestinationDocument) }
    }
}
