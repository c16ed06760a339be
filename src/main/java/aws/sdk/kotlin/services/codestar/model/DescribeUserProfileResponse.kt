/*
 * Holds a user profile: display name, email, SSH key, ARN and two Instant timestamps. Only this
 * module can build one, since build is internal and there is no companion invoke.
 */
package aws.sdk.kotlin.services.codestar.model

import java.time.Instant

public class DescribeUserProfileResponse private constructor(builder: Builder) {
    public val createdTimestamp: Instant? = builder.createdTimestamp
    public val displayName: String? = builder.displayName
    public val emailAddress: String? = builder.emailAddress
    public val lastModifiedTimestamp: Instant? = builder.lastModifiedTimestamp
    public val sshPublicKey: String? = builder.sshPublicKey
    public val userArn: String? = builder.userArn

    public class Builder {
        public var createdTimestamp: Instant? = null
        public var displayName: String? = null
        public var emailAddress: String? = null
        public var lastModifiedTimestamp: Instant? = null
        public var sshPublicKey: String? = null
        public var userArn: String? = null

        internal fun build(): DescribeUserProfileResponse = DescribeUserProfileResponse(this)

        /**
         * Gives each required member that the reply left out its default value.
         */
        internal fun correctErrors(): Builder {
            // A missing timestamp becomes Instant.EPOCH. After this call, a caller cannot tell an
            // absent value from a real epoch time.
            if (createdTimestamp == null) createdTimestamp = Instant.EPOCH
            if (lastModifiedTimestamp == null) lastModifiedTimestamp = Instant.EPOCH
            // Once this returns, both timestamps and userArn are non-null. displayName,
            // emailAddress and sshPublicKey may still be null.
            if (userArn == null) userArn = ""
            return this
        }
    }
}
