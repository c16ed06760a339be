/*
 * Builds the JSON request body for ListProjects. Two field descriptors are grouped into an object
 * descriptor, each non-null request field is written under its JSON name, and the serializer's
 * bytes are returned.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.ListProjectsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeListProjectsOperationBody(context: ExecutionContext, input: ListProjectsRequest): ByteArray {
        val serializer = JsonSerializer()
        
        // Descriptors are rebuilt on every call, and the key written is the JsonSerialName, not
        // the Kotlin property name.
        val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
        
        val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
        

        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(MAXRESULTS_DESCRIPTOR)
            field(NEXTTOKEN_DESCRIPTOR)
            
        }

        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            
            // Null fields are left out rather than written as JSON null, so a request with neither
            // field set serializes as an empty object.
            input.maxResults?.let {field( MAXRESULTS_DESCRIPTOR, it)}
            input.nextToken?.let {field( NEXTTOKEN_DESCRIPTOR, it)}
            
        }

        return serializer.toByteArray()
    }
