/*
 * Reply carrying a project ARN and a stack id, both nullable. Only code inside this module can
 * build it.
 */
package aws.sdk.kotlin.services.codestar.model

public class DeleteProjectResponse private constructor(builder: Builder) {
    public val projectArn: String? = builder.projectArn
    public val stackId: String? = builder.stackId

    public class Builder {
        public var projectArn: String? = null
        public var stackId: String? = null

        internal fun build(): DeleteProjectResponse = DeleteProjectResponse(this)
    }
}
