/*
 * Turns an S3Location into a JSON object on a Serializer, with one string field per member that is
 * set: bucketKey first, then bucketName.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.S3Location
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes an S3 location as a JSON object. Null members are left out rather than written as null.
 */
fun serializeS3LocationDocument(serializer: Serializer, input: S3Location) {
    val BUCKETKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("bucketKey"))
    val BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("bucketName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BUCKETKEY_DESCRIPTOR)
        field(BUCKETNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // These two calls fix the key order. A location with bucketName "b" and bucketKey
        // "src.zip" comes out as {"bucketKey":"src.zip","bucketName":"b"}, whatever order the
        // builder set them in.
        input.bucketKey?.let { field(BUCKETKEY_DESCRIPTOR, it) }
        input.bucketName?.let { field(BUCKETNAME_DESCRIPTOR, it) }
    }
}
