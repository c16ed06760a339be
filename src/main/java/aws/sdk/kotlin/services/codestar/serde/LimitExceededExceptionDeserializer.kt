/*
 * Builds a LimitExceededException from an error response. A fresh builder is passed, with the raw
 * bytes, to deserializeLimitExceededExceptionError from the transform package, which sets message
 * from the JSON "message" key. A null payload skips parsing.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.LimitExceededException
import aws.sdk.kotlin.services.codestar.transform.deserializeLimitExceededExceptionError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class LimitExceededExceptionDeserializer : HttpDeserializer.NonStreaming<LimitExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): LimitExceededException {
        val builder = LimitExceededException.Builder()
        // With no payload, nothing is parsed and build() runs on an empty builder.
        if (payload != null) {
            deserializeLimitExceededExceptionError(builder, payload)
        }
        return builder.build()
    }
}
