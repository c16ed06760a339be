// Stand-in for the runtime package aws.smithy.kotlin.runtime that the library imports: the project's
// own small replacement, holding only the members the library calls.
package aws.smithy.kotlin.runtime

import aws.smithy.kotlin.runtime.http.HttpResponse

/**
 * Base of every service error. setAseErrorMetadata records the error code, message, request id and
 * the reply here.
 */
open class ServiceException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause) {
    var errorCode: String? = null
    var errorMessage: String? = null
    var requestId: String? = null
    var response: HttpResponse? = null
}
