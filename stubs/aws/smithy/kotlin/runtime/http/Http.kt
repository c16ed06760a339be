// Stand-in for the runtime package aws.smithy.kotlin.runtime.http that the library imports: the
// project's own small replacement, holding only the members the library calls.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import java.util.TreeMap

/**
 * This stub has only POST, while the runtime enum also has GET, PUT and DELETE.
 */
enum class HttpMethod {
    POST,
}

class HttpStatusCode(val value: Int)

/**
 * 2xx statuses are successes.
 */
fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/**
 * Header names are matched without regard to case.
 */
class Headers {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

    operator fun get(name: String): String? = values[name]

    operator fun set(name: String, value: String) {
        values[name] = value
    }

    /**
     * Sets the header only when it is absent, so a value set earlier is kept.
     */
    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }
}

abstract class HttpBody {
    object Empty : HttpBody()

    companion object {
        fun fromBytes(bytes: ByteArray): HttpBody = ByteArrayContent(bytes)
    }
}

/**
 * The whole body, or null when there is none.
 */
suspend fun HttpBody.readAll(): ByteArray? = (this as? ByteArrayContent)?.bytes

data class HttpResponse(val status: HttpStatusCode, val headers: Headers, val body: HttpBody)

data class HttpCall(val response: HttpResponse)
