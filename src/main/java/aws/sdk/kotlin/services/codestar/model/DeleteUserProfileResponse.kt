package aws.sdk.kotlin.services.codestar.model

public class DeleteUserProfileResponse private constructor(builder: Builder) {
    public val userArn: String? = builder.userArn

    public class Builder {
        public var userArn: String? = null

        internal fun build(): DeleteUserProfileResponse = DeleteUserProfileResponse(this)

        /**
         * Gives each required member that the reply left out its default value.
         */
        internal fun correctErrors(): Builder {
            // An absent userArn becomes the empty string, so once this has run userArn is never
            // null.
            if (userArn == null) userArn = ""
            return this
        }
    }
}
