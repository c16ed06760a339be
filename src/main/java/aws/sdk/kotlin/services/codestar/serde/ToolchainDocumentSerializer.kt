/*
 * Writes a Toolchain as a JSON object with the keys roleArn, source and stackParameters. The
 * nested source object is handed to serializeToolchainSourceDocument, and the parameter map is
 * written inline.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.Toolchain
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeToolchainDocument(serializer: Serializer, input: Toolchain) {
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("source"))
    val STACKPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("stackParameters"))
    // The object descriptor only lists the fields. The calls below set the write order, so source
    // comes out before roleArn.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ROLEARN_DESCRIPTOR)
        field(SOURCE_DESCRIPTOR)
        field(STACKPARAMETERS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.source?.let { field(SOURCE_DESCRIPTOR, it, ::serializeToolchainSourceDocument) }
        input.roleArn?.let { field(ROLEARN_DESCRIPTOR, it) }
        // A null map is left out entirely, while an empty map still yields an empty
        // stackParameters object.
        if (input.stackParameters != null) {
            mapField(STACKPARAMETERS_DESCRIPTOR) {
                input.stackParameters.forEach { (key, value) -> entry(key, value) }
            }
        }
    }
}
