/*
 * Holds the team member's role, remote-access flag and ARN as returned. Only this module can build
 * it.
 */
package aws.sdk.kotlin.services.codestar.model

public class UpdateTeamMemberResponse private constructor(builder: Builder) {
    public val projectRole: String? = builder.projectRole
    public val remoteAccessAllowed: Boolean? = builder.remoteAccessAllowed
    public val userArn: String? = builder.userArn

    public class Builder {
        public var projectRole: String? = null
        public var remoteAccessAllowed: Boolean? = null
        public var userArn: String? = null

        internal fun build(): UpdateTeamMemberResponse = UpdateTeamMemberResponse(this)

        /**
         * No member is required, so nothing is filled in.
         */
        internal fun correctErrors(): Builder {
            // Returns the Builder unchanged. Unlike in TeamMember, a null projectRole or userArn
            // is kept as null.
            return this
        }
    }
}
