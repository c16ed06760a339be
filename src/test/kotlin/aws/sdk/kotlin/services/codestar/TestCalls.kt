/*
 * Gives the tests one shared ExecutionContext, canned HTTP replies and blocking wrappers around
 * both serializer interfaces and both deserializer interfaces. A test serializes a request, checks
 * its body with jsonBody, then hands a reply built by reply to a deserializer.
 */
package aws.sdk.kotlin.services.codestar

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals

// The host's part, as an operation pipeline would do it: a context, a reply, the body read off it.

internal val context = ExecutionContext()

/**
 * Headers come after the optional body as varargs, so a call that passes headers must also pass a
 * body by position.
 */
internal fun reply(status: Int, body: String? = null, vararg headers: Pair<String, String>): HttpCall {
    val replyHeaders = Headers().apply { headers.forEach { (name, value) -> this[name] = value } }
    // A null body becomes HttpBody.Empty; any other text is sent as its UTF-8 bytes.
    val replyBody = body?.let { HttpBody.fromBytes(it.encodeToByteArray()) } ?: HttpBody.Empty
    return HttpCall(HttpResponse(HttpStatusCode(status), replyHeaders, replyBody))
}

/**
 * runBlocking lets plain test functions call the suspend serialize and deserialize. Each operation
 * class resolves to the overload that matches the interface it implements.
 */
internal fun <T> HttpSerialize<T>.serialize(input: T): HttpRequestBuilder = runBlocking { serialize(context, input) }

internal fun <T> HttpDeserialize<T>.deserialize(call: HttpCall): T = runBlocking { deserialize(context, call) }

internal fun <T> HttpSerializer.NonStreaming<T>.serialize(input: T): HttpRequestBuilder = serialize(context, input)

/**
 * The non-streaming form takes the payload already read, so the body is read to bytes first and
 * passed along with the call.
 */
internal fun <T> HttpDeserializer.NonStreaming<T>.deserialize(call: HttpCall): T =
    deserialize(context, call, runBlocking { call.response.body.readAll() })

/**
 * Checks that the request is a JSON POST to "/" and gives its body.
 */
internal fun HttpRequestBuilder.jsonBody(): String {
    assertEquals(HttpMethod.POST, method)
    assertEquals("/", url.path.encoded)
    assertEquals("application/x-amz-json-1.1", headers["Content-Type"])
    // The !! fails the test when the request has no body bytes.
    return runBlocking { body.readAll() }!!.decodeToString()
}
