/*
 * Collects everything a create-project call sends: id, name, description, source code entries,
 * toolchain, tags and token. It is built through the companion invoke, which reads the Builder
 * once, so later Builder changes never reach a built request.
 */
package aws.sdk.kotlin.services.codestar.model

public class CreateProjectRequest private constructor(builder: Builder) {
    public val clientRequestToken: String? = builder.clientRequestToken
    public val description: String? = builder.description
    public val id: String? = builder.id
    public val name: String? = builder.name
    /**
     * The list reference is stored as given, not copied. If a mutable list is changed after build,
     * this request sees the change.
     */
    public val sourceCode: List<Code>? = builder.sourceCode
    public val tags: Map<String, String>? = builder.tags
    public val toolchain: Toolchain? = builder.toolchain

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateProjectRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var clientRequestToken: String? = null
        public var description: String? = null
        public var id: String? = null
        public var name: String? = null
        public var sourceCode: List<Code>? = null
        public var tags: Map<String, String>? = null
        public var toolchain: Toolchain? = null

        internal fun build(): CreateProjectRequest = CreateProjectRequest(this)
    }
}
