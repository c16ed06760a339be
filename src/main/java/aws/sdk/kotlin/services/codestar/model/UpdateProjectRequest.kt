/*
 * Input for changing a project's name or description by id, each nullable. It is built through the
 * companion invoke, which copies each Builder value once at build time.
 */
package aws.sdk.kotlin.services.codestar.model

public class UpdateProjectRequest private constructor(builder: Builder) {
    public val description: String? = builder.description
    public val id: String? = builder.id
    public val name: String? = builder.name

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateProjectRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var description: String? = null
        public var id: String? = null
        public var name: String? = null

        internal fun build(): UpdateProjectRequest = UpdateProjectRequest(this)
    }
}
