/*
 * Names a CodeCommit destination, as the example sets it inside CodeDestination. name stays null
 * unless the block assigns it.
 */
package aws.sdk.kotlin.services.codestar.model

public class CodeCommitCodeDestination private constructor(builder: Builder) {
    public val name: String? = builder.name

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CodeCommitCodeDestination = Builder().apply(block).build()
    }

    public class Builder {
        public var name: String? = null

        internal fun build(): CodeCommitCodeDestination = CodeCommitCodeDestination(this)
    }
}
