/*
 * Holds one page of UserProfileSummary entries with a nextToken. Only this module can build it,
 * since build is internal and there is no companion invoke.
 */
package aws.sdk.kotlin.services.codestar.model

public class ListUserProfilesResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val userProfiles: List<UserProfileSummary>? = builder.userProfiles

    public class Builder {
        public var nextToken: String? = null
        public var userProfiles: List<UserProfileSummary>? = null

        internal fun build(): ListUserProfilesResponse = ListUserProfilesResponse(this)

        /**
         * Gives each required member that the reply left out its default value.
         */
        internal fun correctErrors(): Builder {
            // A null userProfiles becomes an empty list, so after this call a missing list and an
            // empty one look the same to callers.
            if (userProfiles == null) userProfiles = emptyList()
            return this
        }
    }
}
