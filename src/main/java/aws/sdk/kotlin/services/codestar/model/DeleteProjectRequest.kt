/*
 * Input for deleting a project, made through the companion invoke. Each property takes its Builder
 * value when build runs.
 */
package aws.sdk.kotlin.services.codestar.model

public class DeleteProjectRequest private constructor(builder: Builder) {
    public val clientRequestToken: String? = builder.clientRequestToken
    /**
     * This stays null rather than false when left unset.
     */
    public val deleteStack: Boolean? = builder.deleteStack
    public val id: String? = builder.id

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteProjectRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var clientRequestToken: String? = null
        public var deleteStack: Boolean? = null
        public var id: String? = null

        internal fun build(): DeleteProjectRequest = DeleteProjectRequest(this)
    }
}
