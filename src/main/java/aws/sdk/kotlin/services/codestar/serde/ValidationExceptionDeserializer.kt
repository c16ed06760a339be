/*
 * Produces a ValidationException from a response payload. When bytes are present, a fresh builder
 * is filled by deserializeValidationExceptionError from the transform package, then built; context
 * and call go unused.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.ValidationException
import aws.sdk.kotlin.services.codestar.transform.deserializeValidationExceptionError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ValidationExceptionDeserializer : HttpDeserializer.NonStreaming<ValidationException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ValidationException {
        val builder = ValidationException.Builder()
        // With no payload, nothing is parsed and build() runs on an empty builder.
        if (payload != null) {
            deserializeValidationExceptionError(builder, payload)
        }
        return builder.build()
    }
}
