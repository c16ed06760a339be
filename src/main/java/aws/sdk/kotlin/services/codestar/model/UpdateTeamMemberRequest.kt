/*
 * Input for changing a team member's role or remote-access flag, keyed by projectId and userArn.
 * It is built through the companion invoke.
 */
package aws.sdk.kotlin.services.codestar.model

public class UpdateTeamMemberRequest private constructor(builder: Builder) {
    public val projectId: String? = builder.projectId
    public val projectRole: String? = builder.projectRole
    /**
     * A nullable Boolean, so a request can leave the flag unset instead of forcing false.
     */
    public val remoteAccessAllowed: Boolean? = builder.remoteAccessAllowed
    public val userArn: String? = builder.userArn

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateTeamMemberRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var projectId: String? = null
        public var projectRole: String? = null
        public var remoteAccessAllowed: Boolean? = null
        public var userArn: String? = null

        internal fun build(): UpdateTeamMemberRequest = UpdateTeamMemberRequest(this)
    }
}
