/*
 * A service error whose only state is the message passed to CodeStarException's constructor at
 * build time.
 */
package aws.sdk.kotlin.services.codestar.model

public class ConcurrentModificationException private constructor(builder: Builder) : CodeStarException(builder.message) {
    public class Builder {
        public var message: String? = null

        internal fun build(): ConcurrentModificationException = ConcurrentModificationException(this)
    }
}
