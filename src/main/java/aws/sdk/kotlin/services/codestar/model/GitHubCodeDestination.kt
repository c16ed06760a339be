/*
 * Describes a GitHub code destination: name, owner, description, type, token and two flags. It is
 * built through the companion invoke.
 */
package aws.sdk.kotlin.services.codestar.model

public class GitHubCodeDestination private constructor(builder: Builder) {
    public val description: String? = builder.description
    /**
     * Unlike the other properties, this and privateRepository are plain Booleans that the Builder
     * starts at false. An unset flag therefore looks the same as an explicit false.
     */
    public val issuesEnabled: Boolean = builder.issuesEnabled
    public val name: String? = builder.name
    public val owner: String? = builder.owner
    public val privateRepository: Boolean = builder.privateRepository
    public val token: String? = builder.token
    public val type: String? = builder.type

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GitHubCodeDestination = Builder().apply(block).build()
    }

    public class Builder {
        public var description: String? = null
        public var issuesEnabled: Boolean = false
        public var name: String? = null
        public var owner: String? = null
        public var privateRepository: Boolean = false
        public var token: String? = null
        public var type: String? = null

        internal fun build(): GitHubCodeDestination = GitHubCodeDestination(this)
    }
}
