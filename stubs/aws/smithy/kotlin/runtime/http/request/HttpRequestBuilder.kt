// Stand-in for the runtime package aws.smithy.kotlin.runtime.http.request that the library imports:
// the project's own small replacement, holding only the members the library calls.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.POST
    val url: UrlBuilder = UrlBuilder()
    val headers: Headers = Headers()
    var body: HttpBody = HttpBody.Empty
}

// UrlBuilder has no invoke operator, so `builder.url { }` resolves to the extension below.
class UrlBuilder {
    val path: PathBuilder = PathBuilder()
}

class PathBuilder {
    var encoded: String = ""
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}
