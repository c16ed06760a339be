/*
 * Input for describing one project by id. The companion invoke is the only public path to an
 * instance, and id stays null if unset.
 */
package aws.sdk.kotlin.services.codestar.model

public class DescribeProjectRequest private constructor(builder: Builder) {
    public val id: String? = builder.id

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeProjectRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var id: String? = null

        internal fun build(): DescribeProjectRequest = DescribeProjectRequest(this)
    }
}
