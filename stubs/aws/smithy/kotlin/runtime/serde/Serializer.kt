// Stand-in for the runtime package aws.smithy.kotlin.runtime.serde that the library imports: the
// project's own small replacement, holding only the members the library calls.
package aws.smithy.kotlin.runtime.serde

interface Serializer {
    fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer
}

/**
 * Writes the members of one structure; keys come out in call order.
 */
interface StructSerializer {
    fun field(descriptor: SdkFieldDescriptor, value: String)
    fun field(descriptor: SdkFieldDescriptor, value: Boolean)
    fun field(descriptor: SdkFieldDescriptor, value: Int)

    /**
     * Writes the key, then the nested structure that block writes.
     */
    fun structField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit)
    fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit)
    fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit)
    fun endStruct()
}

/**
 * A list's elements: strings, or structures written through the Serializer it also is.
 */
interface ListSerializer : Serializer {
    fun serializeString(value: String)
}

interface MapSerializer {
    fun entry(key: String, value: String)
}

fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) {
    beginStruct(descriptor).apply(block).endStruct()
}

fun <T> StructSerializer.field(descriptor: SdkFieldDescriptor, value: T, serializeFn: Serializer.(T) -> Unit) {
    structField(descriptor) { serializeFn(value) }
}
