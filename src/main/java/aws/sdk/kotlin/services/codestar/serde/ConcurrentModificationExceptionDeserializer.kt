/*
 * Maps an error response to a ConcurrentModificationException. deserialize() fills a fresh builder
 * with deserializeConcurrentModificationExceptionError from the transform package, then builds it;
 * context and call are not read.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.ConcurrentModificationException
import aws.sdk.kotlin.services.codestar.transform.deserializeConcurrentModificationExceptionError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ConcurrentModificationExceptionDeserializer : HttpDeserializer.NonStreaming<ConcurrentModificationException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ConcurrentModificationException {
        // A new builder per call keeps values parsed from one response out of the next.
        val builder = ConcurrentModificationException.Builder()
        // With no payload, nothing is parsed and build() runs on an empty builder.
        if (payload != null) {
            deserializeConcurrentModificationExceptionError(builder, payload)
        }
        return builder.build()
    }
}
