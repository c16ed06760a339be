/*
 * Builds a ConcurrentModificationException from an HTTP error response by reading the whole body
 * and filling a builder from its JSON through deserializeConcurrentModificationExceptionError.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.ConcurrentModificationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class ConcurrentModificationExceptionDeserializer : HttpDeserialize<ConcurrentModificationException> {

    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ConcurrentModificationException {
        val response = call.response
        val builder = ConcurrentModificationException.Builder()
        // A null body skips parsing, so an exception is still built, just with no message set.
        response.body.readAll()?.let { deserializeConcurrentModificationExceptionError(builder, it) }
        return builder.build()
    }
}
