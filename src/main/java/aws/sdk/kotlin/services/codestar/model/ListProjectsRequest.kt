/*
 * Holds the paging inputs maxResults and nextToken for listing projects, both nullable. It is
 * built through the companion invoke, and nothing checks the range of maxResults.
 */
package aws.sdk.kotlin.services.codestar.model

public class ListProjectsRequest private constructor(builder: Builder) {
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListProjectsRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var maxResults: Int? = null
        public var nextToken: String? = null

        internal fun build(): ListProjectsRequest = ListProjectsRequest(this)
    }
}
