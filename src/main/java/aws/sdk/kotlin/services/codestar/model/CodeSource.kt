package aws.sdk.kotlin.services.codestar.model

/**
 * Wraps an S3 location as the origin of source code. s3 stays null unless the builder block sets
 * it.
 */
public class CodeSource private constructor(builder: Builder) {
    public val s3: S3Location? = builder.s3

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CodeSource = Builder().apply(block).build()
    }

    public class Builder {
        public var s3: S3Location? = null

        internal fun build(): CodeSource = CodeSource(this)
    }
}
