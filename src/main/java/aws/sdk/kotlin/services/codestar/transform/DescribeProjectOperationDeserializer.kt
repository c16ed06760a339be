/*
 * Turns the HTTP call of a DescribeProject request into a DescribeProjectResponse, using helpers
 * from the serde package. Failures are handed to throwDescribeProjectError, and successes are
 * parsed from the body into a builder.
 */
package aws.sdk.kotlin.services.codestar.transform

import aws.sdk.kotlin.services.codestar.model.DescribeProjectResponse
import aws.sdk.kotlin.services.codestar.serde.deserializeDescribeProjectOperationBody
import aws.sdk.kotlin.services.codestar.serde.throwDescribeProjectError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeProjectOperationDeserializer : HttpDeserialize<DescribeProjectResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DescribeProjectResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            // The body is read here and passed in, so the error helper receives the bytes rather
            // than reading the call itself.
            throwDescribeProjectError(context, call, response.body.readAll())
        }

        val builder = DescribeProjectResponse.Builder()

        val payload = response.body.readAll()
        // With no payload, the builder is built with none of its fields set.
        if (payload != null) {
            deserializeDescribeProjectOperationBody(builder, payload)
        }

        return builder.build()
    }
}
