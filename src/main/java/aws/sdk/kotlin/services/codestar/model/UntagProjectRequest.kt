/*
 * Input for removing tags from a project by id. Here tags is a list of strings, unlike the map in
 * CreateProjectRequest. It is built through the companion invoke.
 */
package aws.sdk.kotlin.services.codestar.model

public class UntagProjectRequest private constructor(builder: Builder) {
    public val id: String? = builder.id
    public val tags: List<String>? = builder.tags

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UntagProjectRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var id: String? = null
        public var tags: List<String>? = null

        internal fun build(): UntagProjectRequest = UntagProjectRequest(this)
    }
}
