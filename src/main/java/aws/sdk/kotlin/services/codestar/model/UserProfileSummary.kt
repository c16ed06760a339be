/*
 * Holds four optional profile strings as read-only values copied from a Builder. The private
 * constructor means instances come only from Builder.build(), and members the builder never set
 * stay null.
 */
package aws.sdk.kotlin.services.codestar.model

public class UserProfileSummary private constructor(builder: Builder) {
    public val displayName: String? = builder.displayName
    public val emailAddress: String? = builder.emailAddress
    public val sshPublicKey: String? = builder.sshPublicKey
    public val userArn: String? = builder.userArn

    public class Builder {
        public var displayName: String? = null
        public var emailAddress: String? = null
        public var sshPublicKey: String? = null
        public var userArn: String? = null

        /**
         * Fields are read once here, so later changes to the builder do not reach a summary that
         * was already built.
         */
        internal fun build(): UserProfileSummary = UserProfileSummary(this)

        /**
         * No member is required, so nothing is filled in.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
