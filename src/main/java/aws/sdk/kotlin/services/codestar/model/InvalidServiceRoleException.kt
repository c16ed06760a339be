/*
 * A service error holding just the message that build hands up to CodeStarException.
 */
package aws.sdk.kotlin.services.codestar.model

public class InvalidServiceRoleException private constructor(builder: Builder) : CodeStarException(builder.message) {
    public class Builder {
        public var message: String? = null

        internal fun build(): InvalidServiceRoleException = InvalidServiceRoleException(this)
    }
}
