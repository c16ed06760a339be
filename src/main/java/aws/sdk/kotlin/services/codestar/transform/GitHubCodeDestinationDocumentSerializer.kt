/*
 * Writes a GitHubCodeDestination as a JSON object through the given Serializer. Each field
 * descriptor pairs a property with its JSON key and kind, and the object descriptor groups them.
 * One chain then opens the struct, writes its fields and closes it.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.GitHubCodeDestination
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeGitHubCodeDestinationDocument(serializer: Serializer, input: GitHubCodeDestination) {
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ISSUESENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("issuesEnabled"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val OWNER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("owner"))
    val PRIVATEREPOSITORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("privateRepository"))
    val TOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("token"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    // The object descriptor only declares the fields; the apply block below decides which are
    // written and in what sequence.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(ISSUESENABLED_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OWNER_DESCRIPTOR)
        field(PRIVATEREPOSITORY_DESCRIPTOR)
        field(TOKEN_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
            // Nullable properties are written only when set, so a null name, description, type,
            // owner or token leaves its key out entirely.
            input.name?.let { field(NAME_DESCRIPTOR, it) }
            input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
            input.type?.let { field(TYPE_DESCRIPTOR, it) }
            input.owner?.let { field(OWNER_DESCRIPTOR, it) }
            // Both booleans are written without a null check, so these two keys appear in every
            // serialized object.
            field(PRIVATEREPOSITORY_DESCRIPTOR, input.privateRepository)
            field(ISSUESENABLED_DESCRIPTOR, input.issuesEnabled)
            input.token?.let { field(TOKEN_DESCRIPTOR, it) }
        }
        .endStruct()
}
