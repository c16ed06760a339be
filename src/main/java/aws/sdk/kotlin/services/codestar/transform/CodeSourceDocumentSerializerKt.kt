/*
 * Writes a CodeSource as a JSON object whose only possible member is "s3", and hands the nested
 * value to serializeS3LocationDocument.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.CodeSource
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeCodeSourceDocument(serializer: Serializer, input: CodeSource) {
    val S3_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("s3"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(S3_DESCRIPTOR)
    }

    serializer.serializeStruct(objDescriptor) {
        // When s3 is null the "s3" key is left out entirely instead of being written as a JSON
        // null.
        input.s3?.let { field(S3_DESCRIPTOR, it, ::serializeS3LocationDocument) }
    }
}
