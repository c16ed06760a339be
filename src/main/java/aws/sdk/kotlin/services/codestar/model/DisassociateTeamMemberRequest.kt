/*
 * Input for removing a user from a project, naming both the project id and the user ARN. It is
 * built through the companion invoke, and either value stays null if unset.
 */
package aws.sdk.kotlin.services.codestar.model

public class DisassociateTeamMemberRequest private constructor(builder: Builder) {
    public val projectId: String? = builder.projectId
    public val userArn: String? = builder.userArn

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DisassociateTeamMemberRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var projectId: String? = null
        public var userArn: String? = null

        internal fun build(): DisassociateTeamMemberRequest = DisassociateTeamMemberRequest(this)
    }
}
