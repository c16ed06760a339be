/*
 * Input naming a user by ARN for profile deletion. It is built through the companion invoke, and
 * userArn is null if the block never sets it.
 */
package aws.sdk.kotlin.services.codestar.model

public class DeleteUserProfileRequest private constructor(builder: Builder) {
    public val userArn: String? = builder.userArn

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteUserProfileRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var userArn: String? = null

        internal fun build(): DeleteUserProfileRequest = DeleteUserProfileRequest(this)
    }
}
