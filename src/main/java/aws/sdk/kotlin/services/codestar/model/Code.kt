/*
 * Pairs a code source with its destination. The companion invoke runs the block on a fresh
 * Builder, so any property the block leaves unset stays null.
 */
package aws.sdk.kotlin.services.codestar.model

public class Code private constructor(builder: Builder) {
    public val destination: CodeDestination? = builder.destination
    public val source: CodeSource? = builder.source

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): Code = Builder().apply(block).build()
    }

    public class Builder {
        public var destination: CodeDestination? = null
        public var source: CodeSource? = null

        internal fun build(): Code = Code(this)
    }
}
