/*
 * Builds a LimitExceededException from an HTTP error response. The whole body is read, and a
 * non-null payload is handed to deserializeLimitExceededExceptionError to fill the builder.
 * Otherwise the exception is built from the builder as created.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.LimitExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class LimitExceededExceptionDeserializer : HttpDeserialize<LimitExceededException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): LimitExceededException {
        val response = call.response
        val builder = LimitExceededException.Builder()
        
    val payload = response.body.readAll()
        if (payload != null) {
            deserializeLimitExceededExceptionError(builder, payload)
        }
        return builder.build()
    }
}
