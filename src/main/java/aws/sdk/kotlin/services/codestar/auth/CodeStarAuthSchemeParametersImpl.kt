/*
 * Holds the one required auth scheme parameter, the operation name, built through a mutable
 * Builder whose build step validates it.
 */
package aws.sdk.kotlin.services.codestar.auth

public class CodeStarAuthSchemeParametersImpl private constructor(builder: Builder) : CodeStarAuthSchemeParameters {
    public override val operationName: String

    init {
        // If the builder's operationName is still null, requireNotNull throws
        // IllegalArgumentException, so no instance exists without an operation name.
        operationName = requireNotNull(builder.operationName) { "operationName is a required auth scheme parameter" }
    }

    public companion object {
        internal inline operator fun invoke(block: Builder.() -> Unit): CodeStarAuthSchemeParametersImpl = Builder().apply(block).build()
    }

    /**
     * Copies the current value into a fresh Builder, so it can be changed and rebuilt without
     * touching this instance.
     */
    internal fun toBuilder(): Builder = Builder().apply {
        this.operationName = this@CodeStarAuthSchemeParametersImpl.operationName
    }

    public class Builder {
        public var operationName: String? = null

        @PublishedApi
        internal fun build(): CodeStarAuthSchemeParametersImpl = CodeStarAuthSchemeParametersImpl(this)
    }
}
