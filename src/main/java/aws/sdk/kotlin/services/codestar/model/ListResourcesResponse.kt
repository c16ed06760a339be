/*
 * One page of resources plus a nextToken. There is no correctErrors here, so resources can stay
 * null instead of becoming an empty list.
 */
package aws.sdk.kotlin.services.codestar.model

public class ListResourcesResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val resources: List<Resource>? = builder.resources

    public class Builder {
        public var nextToken: String? = null
        public var resources: List<Resource>? = null

        internal fun build(): ListResourcesResponse = ListResourcesResponse(this)
    }
}
