/*
 * Writes a ToolchainSource as a JSON object with one optional s3 key, whose value is produced by
 * serializeS3LocationDocument.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.ToolchainSource
import aws.sdk.kotlin.services.codestar.transform.serializeS3LocationDocument
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeToolchainSourceDocument(serializer: Serializer, input: ToolchainSource) {
    val S3_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("s3"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(S3_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When s3 is null no field is written, so the result is an empty object rather than a
        // missing one.
        input.s3?.let { field(S3_DESCRIPTOR, it, ::serializeS3LocationDocument) }
    }
}
