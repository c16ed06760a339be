/*
 * One resource entry holding only a nullable id. Only this module can build it.
 */
package aws.sdk.kotlin.services.codestar.model

public class Resource private constructor(builder: Builder) {
    public val id: String? = builder.id

    public class Builder {
        public var id: String? = null

        internal fun build(): Resource = Resource(this)
    }
}
