package aws.sdk.kotlin.services.codestar.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base of every error the service replies with; an unknown error code gives this class itself.
 */
public open class CodeStarException(message: String? = null, cause: Throwable? = null) : ServiceException(message, cause)
