/*
 * Carries one optional token. With no companion invoke, it can only be built inside this module.
 */
package aws.sdk.kotlin.services.codestar.model

public class AssociateTeamMemberResponse private constructor(builder: Builder) {
    public val clientRequestToken: String? = builder.clientRequestToken

    public class Builder {
        public var clientRequestToken: String? = null

        internal fun build(): AssociateTeamMemberResponse = AssociateTeamMemberResponse(this)
    }
}
