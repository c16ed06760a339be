package aws.sdk.kotlin.services.codestar.model

public class ProjectStatus private constructor(builder: Builder) {
    public val reason: String? = builder.reason
    public val state: String? = builder.state

    public class Builder {
        public var reason: String? = null
        public var state: String? = null

        internal fun build(): ProjectStatus = ProjectStatus(this)

        /**
         * Gives each required member that the reply left out its default value.
         */
        internal fun correctErrors(): Builder {
            // An absent state becomes the empty string. reason stays null, since only state is
            // filled.
            if (state == null) state = ""
            return this
        }
    }
}
