/*
 * Paging input for listing resources: projectId plus optional maxResults and nextToken. It is
 * built through the companion invoke, and build checks nothing, so a null projectId is accepted.
 */
package aws.sdk.kotlin.services.codestar.model

public class ListResourcesRequest private constructor(builder: Builder) {
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken
    public val projectId: String? = builder.projectId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListResourcesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var maxResults: Int? = null
        public var nextToken: String? = null
        public var projectId: String? = null

        internal fun build(): ListResourcesRequest = ListResourcesRequest(this)
    }
}
