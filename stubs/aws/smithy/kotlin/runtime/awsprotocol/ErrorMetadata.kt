// Stand-in for the runtime package aws.smithy.kotlin.runtime.awsprotocol that the library imports:
// the project's own small replacement, holding only the members the library calls.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpResponse

/**
 * What an error reply says of itself: its code, its message and the id of the request.
 */
class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

/**
 * A copy of the reply whose body holds payload, so the body can be read again.
 */
fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    copy(body = if (payload == null) HttpBody.Empty else HttpBody.fromBytes(payload))

/**
 * Records the reply and, when known, the error details on the exception.
 */
fun setAseErrorMetadata(exception: ServiceException, response: HttpResponse, errorDetails: ErrorDetails?) {
    exception.response = response
    exception.errorCode = errorDetails?.code
    exception.errorMessage = errorDetails?.message
    exception.requestId = errorDetails?.requestId
}

@JvmName("setAseErrorMetadataOn")
fun ServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails?) {
    setAseErrorMetadata(this, response, errorDetails)
}
