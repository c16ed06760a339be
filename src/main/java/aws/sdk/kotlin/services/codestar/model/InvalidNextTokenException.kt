/*
 * A service error carrying only a message, which is passed to CodeStarException at build time.
 */
package aws.sdk.kotlin.services.codestar.model

public class InvalidNextTokenException private constructor(builder: Builder) : CodeStarException(builder.message) {
    public class Builder {
        public var message: String? = null

        internal fun build(): InvalidNextTokenException = InvalidNextTokenException(this)
    }
}
