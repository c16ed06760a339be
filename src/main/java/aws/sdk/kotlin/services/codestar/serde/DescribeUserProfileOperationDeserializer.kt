/*
 * Parses a DescribeUserProfile response into a DescribeUserProfileResponse. The deserializer class
 * passes non-success statuses to throwDescribeUserProfileError before it looks at the body. For
 * other responses it hands a non-null payload to deserializeDescribeUserProfileOperationBody,
 * which fills a builder field by field from the JSON object. The builder then goes through
 * correctErrors and build.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.DescribeUserProfileResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeDescribeUserProfileOperationBody(builder: DescribeUserProfileResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CREATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdTimestamp"))
    val DISPLAYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("displayName"))
    val EMAILADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("emailAddress"))
    val LASTMODIFIEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastModifiedTimestamp"))
    val SSHPUBLICKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sshPublicKey"))
    val USERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    
    // Each descriptor's index comes from its position in this list, and the when branches below
    // match on those indexes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDTIMESTAMP_DESCRIPTOR)
        field(DISPLAYNAME_DESCRIPTOR)
        field(EMAILADDRESS_DESCRIPTOR)
        field(LASTMODIFIEDTIMESTAMP_DESCRIPTOR)
        field(SSHPUBLICKEY_DESCRIPTOR)
        field(USERARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Unknown keys are skipped, and a null index marks the end of the object and ends the
            // loop. A repeated key simply overwrites the earlier value in the builder.
            when(findNextFieldIndex()) {
                // Both timestamps are JSON numbers of seconds since the Unix epoch. This key is
                // createdTimestamp with a lowercase s, unlike createdTimeStamp in the project
                // response.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DISPLAYNAME_DESCRIPTOR.index -> builder.displayName = deserializeString()
                EMAILADDRESS_DESCRIPTOR.index -> builder.emailAddress = deserializeString()
                LASTMODIFIEDTIMESTAMP_DESCRIPTOR.index -> builder.lastModifiedTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                SSHPUBLICKEY_DESCRIPTOR.index -> builder.sshPublicKey = deserializeString()
                USERARN_DESCRIPTOR.index -> builder.userArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class DescribeUserProfileOperationDeserializer : HttpDeserializer.NonStreaming<DescribeUserProfileResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeUserProfileResponse {
        val response = call.response
        val builder = DescribeUserProfileResponse.Builder()
        
        if (!response.status.isSuccess()) {
            throwDescribeUserProfileError(context, call, payload) 
        }
        // With no payload, the response is built from an empty builder.
        if (payload != null) {
            deserializeDescribeUserProfileOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
