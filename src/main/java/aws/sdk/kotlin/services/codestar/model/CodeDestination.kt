package aws.sdk.kotlin.services.codestar.model

/**
 * Offers two destination kinds, codeCommit and gitHub, as separate nullable properties. Nothing
 * here checks that exactly one is set, so both or neither may be present after build.
 */
public class CodeDestination private constructor(builder: Builder) {
    public val codeCommit: CodeCommitCodeDestination? = builder.codeCommit
    public val gitHub: GitHubCodeDestination? = builder.gitHub

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CodeDestination = Builder().apply(block).build()
    }

    public class Builder {
        public var codeCommit: CodeCommitCodeDestination? = null
        public var gitHub: GitHubCodeDestination? = null

        internal fun build(): CodeDestination = CodeDestination(this)
    }
}
