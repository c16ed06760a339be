/*
 * Describes one project member: role, remote-access flag and user ARN. Only this module can build
 * it.
 */
package aws.sdk.kotlin.services.codestar.model

public class TeamMember private constructor(builder: Builder) {
    public val projectRole: String? = builder.projectRole
    public val remoteAccessAllowed: Boolean? = builder.remoteAccessAllowed
    public val userArn: String? = builder.userArn

    public class Builder {
        public var projectRole: String? = null
        public var remoteAccessAllowed: Boolean? = null
        public var userArn: String? = null

        internal fun build(): TeamMember = TeamMember(this)

        /**
         * Gives each required member that the reply left out its default value.
         */
        internal fun correctErrors(): Builder {
            // Fills projectRole and userArn with empty strings when they are null.
            // remoteAccessAllowed is left as it was and may stay null.
            if (projectRole == null) projectRole = ""
            if (userArn == null) userArn = ""
            return this
        }
    }
}
