/*
 * Holds the create-project reply: ARN, token, id and template id, all nullable. There is no
 * companion invoke and build is internal, so only this module can build one.
 */
package aws.sdk.kotlin.services.codestar.model

public class CreateProjectResponse private constructor(builder: Builder) {
    public val arn: String? = builder.arn
    public val clientRequestToken: String? = builder.clientRequestToken
    public val id: String? = builder.id
    public val projectTemplateId: String? = builder.projectTemplateId

    public class Builder {
        public var arn: String? = null
        public var clientRequestToken: String? = null
        public var id: String? = null
        public var projectTemplateId: String? = null

        internal fun build(): CreateProjectResponse = CreateProjectResponse(this)
    }
}
