/*
 * Holds one page of tags as a string-to-string map plus a nextToken. Only this module can build
 * it.
 */
package aws.sdk.kotlin.services.codestar.model

public class ListTagsForProjectResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val tags: Map<String, String>? = builder.tags

    public class Builder {
        public var nextToken: String? = null
        public var tags: Map<String, String>? = null

        internal fun build(): ListTagsForProjectResponse = ListTagsForProjectResponse(this)

        /**
         * No member is required, so nothing is filled in.
         */
        internal fun correctErrors(): Builder {
            // Returns the Builder untouched, so tags and nextToken may still be null.
            return this
        }
    }
}
