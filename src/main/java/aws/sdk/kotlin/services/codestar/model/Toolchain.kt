/*
 * Describes a toolchain: a role ARN, a source location and a string-to-string stackParameters map.
 * It is built through the companion invoke, and the map is stored by reference, not copied.
 */
package aws.sdk.kotlin.services.codestar.model

public class Toolchain private constructor(builder: Builder) {
    public val roleArn: String? = builder.roleArn
    public val source: ToolchainSource? = builder.source
    public val stackParameters: Map<String, String>? = builder.stackParameters

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): Toolchain = Builder().apply(block).build()
    }

    public class Builder {
        public var roleArn: String? = null
        public var source: ToolchainSource? = null
        public var stackParameters: Map<String, String>? = null

        internal fun build(): Toolchain = Toolchain(this)
    }
}
