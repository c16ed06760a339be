/*
 * Points at an object by bucket name and key, both nullable. The example uses one for the code
 * source and another for the toolchain source.
 */
package aws.sdk.kotlin.services.codestar.model

public class S3Location private constructor(builder: Builder) {
    public val bucketKey: String? = builder.bucketKey
    public val bucketName: String? = builder.bucketName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): S3Location = Builder().apply(block).build()
    }

    public class Builder {
        public var bucketKey: String? = null
        public var bucketName: String? = null

        internal fun build(): S3Location = S3Location(this)
    }
}
