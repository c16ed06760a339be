// Stand-in for the runtime package aws.smithy.kotlin.runtime.serde.json that the library imports:
// the project's own small replacement, holding only the members the library calls.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.math.RoundingMode
import java.time.Instant

/**
 * Reads JSON through jackson-core's streaming parser. One reader serves a whole document: nested
 * structures, lists and maps are read on from where it stands.
 */
class JsonDeserializer(payload: ByteArray) :
    Deserializer, Deserializer.FieldIterator, Deserializer.ElementIterator, Deserializer.EntryIterator {
    private val parser = JsonFactory().createParser(payload)

    // The structures being read, innermost last, so a key is looked up among its own members.
    private val structs = ArrayDeque<SdkObjectDescriptor>()

    // One token read ahead by hasNext* or nextHasValue and not yet consumed.
    private var peeked: JsonToken? = null

    private fun peek(): JsonToken? {
        if (peeked == null) peeked = parser.nextToken()
        return peeked
    }

    private fun next(): JsonToken? {
        val token = peeked ?: parser.nextToken()
        peeked = null
        return token
    }

    /**
     * A token of the wrong kind throws IllegalStateException through check here, whereas the
     * runtime's JSON deserializer throws its DeserializationException.
     */
    private fun expect(expected: JsonToken) {
        val token = next()
        check(token == expected) { "Expected $expected but found $token" }
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        expect(JsonToken.START_OBJECT)
        structs.addLast(descriptor)
        return this
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator {
        expect(JsonToken.START_ARRAY)
        return this
    }

    override fun deserializeMap(descriptor: SdkFieldDescriptor): Deserializer.EntryIterator {
        expect(JsonToken.START_OBJECT)
        return this
    }

    override fun findNextFieldIndex(): Int? {
        val fields = structs.last().fields
        return when (val token = next()) {
            JsonToken.END_OBJECT -> {
                structs.removeLast()
                null
            }
            JsonToken.FIELD_NAME -> fields.find { it.serialName == parser.currentName() }?.index ?: fields.size
            else -> error("Expected a field name but found $token")
        }
    }

    override fun skipValue() {
        next()
        parser.skipChildren()
    }

    override fun hasNextElement(): Boolean = hasNext(JsonToken.END_ARRAY)

    override fun hasNextEntry(): Boolean = hasNext(JsonToken.END_OBJECT)

    private fun hasNext(end: JsonToken): Boolean {
        if (peek() != end) return true
        next()
        return false
    }

    override fun key(): String {
        expect(JsonToken.FIELD_NAME)
        return parser.currentName()
    }

    override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL

    override fun deserializeString(): String {
        expect(JsonToken.VALUE_STRING)
        return parser.text
    }

    override fun deserializeBoolean(): Boolean {
        val token = next()
        check(token == JsonToken.VALUE_TRUE || token == JsonToken.VALUE_FALSE) { "Expected a boolean but found $token" }
        return token == JsonToken.VALUE_TRUE
    }

    override fun deserializeInstant(format: TimestampFormat): Instant {
        val token = next()
        check(token == JsonToken.VALUE_NUMBER_INT || token == JsonToken.VALUE_NUMBER_FLOAT) { "Expected epoch seconds but found $token" }
        val value = parser.decimalValue
        val seconds = value.setScale(0, RoundingMode.FLOOR)
        return Instant.ofEpochSecond(seconds.longValueExact(), value.subtract(seconds).movePointRight(9).toLong())
    }

    override fun deserializeNull(): Nothing? {
        expect(JsonToken.VALUE_NULL)
        return null
    }
}
