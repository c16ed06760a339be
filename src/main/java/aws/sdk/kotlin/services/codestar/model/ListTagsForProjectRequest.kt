/*
 * Input for reading a project's tags page by page, with id, maxResults and nextToken all nullable.
 * It is built through the companion invoke, and build does no checks, so a missing id or a
 * negative maxResults passes through.
 */
package aws.sdk.kotlin.services.codestar.model

public class ListTagsForProjectRequest private constructor(builder: Builder) {
    public val id: String? = builder.id
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListTagsForProjectRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var id: String? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null

        internal fun build(): ListTagsForProjectRequest = ListTagsForProjectRequest(this)
    }
}
