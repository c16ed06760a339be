/*
 * Builds a ProjectConfigurationException from a response payload using
 * deserializeProjectConfigurationExceptionError. That internal helper is shared with the
 * transform-package class of the same name. With a null payload the message stays null and only
 * build() runs.
 */
package aws.sdk.kotlin.services.codestar.serde

import aws.sdk.kotlin.services.codestar.model.ProjectConfigurationException
import aws.sdk.kotlin.services.codestar.transform.deserializeProjectConfigurationExceptionError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ProjectConfigurationExceptionDeserializer : HttpDeserializer.NonStreaming<ProjectConfigurationException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ProjectConfigurationException {
        val builder = ProjectConfigurationException.Builder()
        // With no payload, nothing is parsed and build() runs on an empty builder.
        if (payload != null) {
            deserializeProjectConfigurationExceptionError(builder, payload)
        }
        return builder.build()
    }
}
