package aws.sdk.kotlin.services.codestar.auth

/**
 * What an auth scheme is chosen by: the name of the operation being called.
 */
public interface CodeStarAuthSchemeParameters {
    /**
     * This is the only parameter, and it carries no request contents.
     */
    public val operationName: String
}
