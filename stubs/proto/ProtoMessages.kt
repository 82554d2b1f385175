// Stand-ins for the generated neighbours of `proto.Record` that the first commit lacks: the
// outer class of its .proto file (`FirebaseIdProvider`: the message descriptor and field
// accessor tables), its builder (`RecordBuilder`) and the message of its repeated field 15
// (`Entry`), whose schema is unknown here: an Entry keeps every field it reads as an unknown
// field and writes them back as read.
package proto

import com.explorestack.protobuf.InvalidProtocolBufferException
import com.explorestack.protobuf.Message
import com.explorestack.protobuf.MessageLite
import com.explorestack.protobuf.a0_2
import com.explorestack.protobuf.d5_2
import com.explorestack.protobuf.e5_2
import com.explorestack.protobuf.f5_2
import com.explorestack.protobuf.f9_2
import com.explorestack.protobuf.n4_2
import com.explorestack.protobuf.o4_2
import com.explorestack.protobuf.r3_2
import com.explorestack.protobuf.s7_2
import com.explorestack.protobuf.u_2
import java.io.IOException
import java.io.Serializable

object FirebaseIdProvider {
    /**
     * The descriptor here is only the message's name as a string, whereas a generated outer class
     * holds a Descriptors.Descriptor built from its file descriptor.
     */
    @JvmField
    val descriptor: Any = "proto.Record"

    @JvmField
    val fieldAccessorTable = d5_2()

    @JvmField
    val entryAccessorTable = d5_2()
}

class RecordBuilder : n4_2 {
    @JvmField var bitField0 = 0
    @JvmField var name: Serializable = ""
    @JvmField var items: List<*> = emptyList<Any>()
    @JvmField var value = 0L
    @JvmField var unknownFields: f9_2 = f9_2.EMPTY

    constructor() : super()

    constructor(parent: o4_2?) : super(parent)

    fun mergeFrom(other: Record): RecordBuilder {
        if (other === Record.defaultInstance) return this
        if ((other.bitField0 and 1) != 0) {
            bitField0 = bitField0 or 1
            name = other.getName()
        }
        if (other.hasValue()) {
            bitField0 = bitField0 or 2
            value = other.value
        }
        if (other.items.isNotEmpty()) items = items + other.items
        // The unknown fields are replaced by those of other here, whereas a generated builder's
        // mergeFrom merges the two sets.
        unknownFields = other.unknownFields
        return this
    }

    /** Generated builders make nested field builders here; Record's fields need none. */
    fun initFieldBuilders() = Unit
}

class Entry : f5_2 {
    constructor()

    @Throws(InvalidProtocolBufferException::class)
    constructor(input: u_2, registry: r3_2) {
        val fields = f9_2.b()
        try {
            while (true) {
                val tag = input.F()
                if (tag == 0 || !parseUnknownField(input, fields, registry, tag)) break
            }
        } catch (e: InvalidProtocolBufferException) {
            throw e.setUnfinishedMessage(this)
        } catch (e: IOException) {
            throw InvalidProtocolBufferException(e).setUnfinishedMessage(this)
        } finally {
            unknownFields = fields.build()
        }
    }

    class Builder(parent: o4_2?) : n4_2(parent)

    override fun getDefaultInstanceForType(): Message = defaultInstance

    override fun getDefaultInstanceForType_2(): MessageLite = defaultInstance

    override fun getParserForType(): s7_2 = parser

    override fun getSerializedSize(): Int = unknownFields.getSerializedSize()

    override fun getUnknownFields(): f9_2 = unknownFields

    /**
     * This returns an empty builder, whereas a generated message's toBuilder starts from a builder
     * merged with the message itself.
     */
    override fun toBuilder(): Message.Builder = Builder(null)

    override fun internalGetFieldAccessorTable(): d5_2 = FirebaseIdProvider.entryAccessorTable.c(Entry::class.java, Builder::class.java)

    override fun isInitialized() = true

    override fun newBuilderForType(): Message.Builder = Builder(null)

    override fun newBuilderForType(parent: o4_2): Message.Builder = Builder(parent)

    override fun newInstance(unused: e5_2): Any = Entry()

    override fun writeTo(output: a0_2) = unknownFields.writeTo(output)

    override fun equals(other: Any?) = other is Entry && other.unknownFields == unknownFields

    override fun hashCode() = unknownFields.hashCode()

    companion object {
        @JvmField
        val defaultInstance = Entry()

        @JvmField
        val parser = EntryParser()
    }
}
