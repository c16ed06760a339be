// Stand-in for the runtime package aws.smithy.kotlin.runtime.http.operation that the library
// imports: the project's own small replacement, holding only the members the library calls.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Older form: turns an operation's input into an HTTP request.
 */
interface HttpSerialize<T> {
    suspend fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
}

/**
 * Older form: turns an HTTP reply into an operation's output, reading the body itself.
 */
interface HttpDeserialize<T> {
    suspend fun deserialize(context: ExecutionContext, call: HttpCall): T
}

interface HttpSerializer<T> {
    interface NonStreaming<T> : HttpSerializer<T> {
        fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
    }
}

interface HttpDeserializer<T> {
    /**
     * Newer form: the body has already been read and comes in as payload.
     */
    interface NonStreaming<T> : HttpDeserializer<T> {
        fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): T
    }
}
