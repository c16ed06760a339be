/*
 * Builds a ProjectNotFoundException by handing a new builder and the payload to
 * deserializeProjectNotFoundExceptionError from the transform package, which copies the JSON
 * "message" value. A null payload yields an exception with no message.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.ProjectNotFoundException
import aws.sdk.kotlin.services.codestar.transform.deserializeProjectNotFoundExceptionError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ProjectNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ProjectNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ProjectNotFoundException {
        val builder = ProjectNotFoundException.Builder()
        // With no payload, nothing is parsed and build() runs on an empty builder.
        if (payload != null) {
            deserializeProjectNotFoundExceptionError(builder, payload)
        }
        return builder.build()
    }
}
