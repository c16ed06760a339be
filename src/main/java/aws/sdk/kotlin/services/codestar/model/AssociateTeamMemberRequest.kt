/*
 * Holds the inputs for associating a team member. The constructor is private and build is
 * internal, so callers must use the companion invoke. Each property takes its Builder value once,
 * at build time.
 */
package aws.sdk.kotlin.services.codestar.model

public class AssociateTeamMemberRequest private constructor(builder: Builder) {
    public val clientRequestToken: String? = builder.clientRequestToken
    public val projectId: String? = builder.projectId
    public val projectRole: String? = builder.projectRole
    /**
     * A nullable Boolean, so an unset flag stays null rather than false.
     */
    public val remoteAccessAllowed: Boolean? = builder.remoteAccessAllowed
    public val userArn: String? = builder.userArn

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): AssociateTeamMemberRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var clientRequestToken: String? = null
        public var projectId: String? = null
        public var projectRole: String? = null
        public var remoteAccessAllowed: Boolean? = null
        public var userArn: String? = null

        internal fun build(): AssociateTeamMemberRequest = AssociateTeamMemberRequest(this)
    }
}
