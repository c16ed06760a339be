/*
 * Holds one page of TeamMember entries and a nextToken. Only this module can build it.
 */
package aws.sdk.kotlin.services.codestar.model

public class ListTeamMembersResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val teamMembers: List<TeamMember>? = builder.teamMembers

    public class Builder {
        public var nextToken: String? = null
        public var teamMembers: List<TeamMember>? = null

        internal fun build(): ListTeamMembersResponse = ListTeamMembersResponse(this)

        /**
         * Gives each required member that the reply left out its default value.
         */
        internal fun correctErrors(): Builder {
            // After this step teamMembers is never null: a Builder holding null ends with an empty
            // list. nextToken may stay null.
            if (teamMembers == null) teamMembers = emptyList()
            return this
        }
    }
}
