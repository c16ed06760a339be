// Stand-in for the runtime package aws.smithy.kotlin.runtime.serde that the library imports: the
// project's own small replacement, holding only the members the library calls.
package aws.smithy.kotlin.runtime.serde

interface FieldTrait

enum class SerialKind {
    Boolean,
    Integer,
    String,
    Timestamp,
    List,
    Map,
    Struct,
}

/**
 * One member of a structure. Its index is its place in the object descriptor it is added to.
 */
class SdkFieldDescriptor(kind: SerialKind, vararg val traits: FieldTrait) {
    var index: Int = -1
        internal set
}

class SdkObjectDescriptor private constructor(val fields: List<SdkFieldDescriptor>) {
    class Builder {
        private val fields = mutableListOf<SdkFieldDescriptor>()

        fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields.add(descriptor)
        }

        fun build(): SdkObjectDescriptor = SdkObjectDescriptor(fields.toList())
    }

    companion object {
        fun build(block: Builder.() -> Unit): SdkObjectDescriptor = Builder().apply(block).build()
    }
}
