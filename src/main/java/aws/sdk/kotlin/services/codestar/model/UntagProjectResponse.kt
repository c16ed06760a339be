package aws.sdk.kotlin.services.codestar.model

/**
 * Carries no members, and only module code can create an instance.
 */
public class UntagProjectResponse private constructor(builder: Builder) {
    public class Builder {
        internal fun build(): UntagProjectResponse = UntagProjectResponse(this)

        /**
         * No member is required, so nothing is filled in.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
