// Stands in for the protobuf runtime that an ad SDK shades under com.explorestack.protobuf, with
// its renamed names, handing the wire work on to protobuf-java: `a0_2` CodedOutputStream, `u_2`
// CodedInputStream, `r3_2` ExtensionRegistryLite, `s7_2` Parser, `d_2` AbstractParser, `d5_2`
// the field accessor table, `e5_2` UnusedPrivateParameter, `f9_2`/`c9_2` UnknownFieldSet and its
// builder, `f5_2` GeneratedMessageV3, `n4_2` its Builder, `o4_2` BuilderParent, `s5_2` Internal.
package com.explorestack.protobuf

import java.io.IOException
import java.io.OutputStream
import com.google.protobuf.CodedInputStream as RealInput
import com.google.protobuf.CodedOutputStream as RealOutput
import com.google.protobuf.UnknownFieldSet as RealUnknownFields
import com.google.protobuf.WireFormat

interface MessageLite {
    fun getSerializedSize(): Int

    @Throws(IOException::class)
    fun writeTo(output: a0_2)
}

interface Message : MessageLite {
    interface Builder
}

interface MessageOrBuilder

class ByteString(@JvmField val bytes: com.google.protobuf.ByteString) : java.io.Serializable {
    fun toStringUtf8(): String = bytes.toStringUtf8()

    fun isValidUtf8(): Boolean = bytes.isValidUtf8
}

class InvalidProtocolBufferException(cause: IOException) : IOException(cause.message, cause) {
    @JvmField
    var unfinished: MessageLite? = null

    fun setUnfinishedMessage(message: MessageLite): InvalidProtocolBufferException = apply { unfinished = message }
}

class a0_2(@JvmField val stream: RealOutput) {
    @Throws(IOException::class)
    fun V(field: Int, value: Long) = stream.writeInt64(field, value)

    @Throws(IOException::class)
    fun M(field: Int, message: MessageLite) {
        stream.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED)
        stream.writeUInt32NoTag(message.getSerializedSize())
        message.writeTo(this)
    }

    companion object {
        @JvmStatic
        fun of(output: OutputStream) = a0_2(RealOutput.newInstance(output))

        @JvmStatic
        fun v(field: Int, value: Long): Int = RealOutput.computeInt64Size(field, value)

        @JvmStatic
        fun o(field: Int, message: MessageLite): Int {
            val size = message.getSerializedSize()
            return RealOutput.computeTagSize(field) + RealOutput.computeUInt32SizeNoTag(size) + size
        }
    }
}

class r3_2

class u_2(@JvmField val stream: RealInput) {
    @Throws(IOException::class)
    fun F(): Int = stream.readTag()

    @Throws(IOException::class)
    fun m(): ByteString = ByteString(stream.readBytes())

    @Throws(IOException::class)
    fun H(): Long = stream.readInt64()

    /** Reads a length-delimited message with the parser. */
    @Throws(IOException::class)
    fun v(parser: s7_2, registry: r3_2): Any {
        // Unlike protobuf's CodedInputStream, which counts nested message depth and throws once
        // its recursion limit is passed, this stub keeps no depth, so deeply nested input is read
        // without that check.
        val limit = stream.pushLimit(stream.readRawVarint32())
        val message = parser.parsePartialFrom(this, registry)
        stream.checkLastTagWas(0)
        stream.popLimit(limit)
        return message
    }

    companion object {
        @JvmStatic
        fun of(bytes: ByteArray) = u_2(RealInput.newInstance(bytes))
    }
}

interface s7_2 {
    @Throws(InvalidProtocolBufferException::class)
    fun parsePartialFrom(input: u_2, registry: r3_2): Any
}

abstract class d_2 : s7_2

class d5_2 {
    @JvmField
    val classes = ArrayList<Class<*>>()

    fun c(messageClass: Class<*>, builderClass: Class<*>): d5_2 = apply {
        synchronized(classes) { if (messageClass !in classes) classes += listOf(messageClass, builderClass) }
    }
}

class e5_2

class f9_2(@JvmField val set: RealUnknownFields) {
    @JvmField
    val b: Map<Int, RealUnknownFields.Field> = set.asMap()

    fun getSerializedSize(): Int = set.serializedSize

    @Throws(IOException::class)
    fun writeTo(output: a0_2) = set.writeTo(output.stream)

    override fun equals(other: Any?) = other is f9_2 && other.set == set

    override fun hashCode() = set.hashCode()

    companion object {
        @JvmField
        val EMPTY = f9_2(RealUnknownFields.getDefaultInstance())

        @JvmStatic
        fun b(): c9_2 = c9_2(RealUnknownFields.newBuilder())
    }
}

class c9_2(@JvmField val builder: RealUnknownFields.Builder) {
    fun build(): f9_2 = f9_2(builder.build())
}

interface o4_2

abstract class n4_2 : Message.Builder {
    @JvmField
    val parent: o4_2?

    constructor() {
        parent = null
    }

    constructor(parent: o4_2?) {
        this.parent = parent
    }
}

abstract class f5_2 : Message, MessageOrBuilder {
    @JvmField
    var unknownFields: f9_2 = f9_2.EMPTY

    @JvmField
    var memoizedSize = -1

    @JvmField
    var memoizedHashCode = 0

    constructor()

    /**
     * The builder is ignored, so a message built this way keeps the empty unknown-field set,
     * unlike protobuf's GeneratedMessageV3, which takes the builder's unknown fields.
     */
    constructor(builder: n4_2)

    abstract fun getDefaultInstanceForType(): Message

    abstract fun getDefaultInstanceForType_2(): MessageLite

    abstract fun getParserForType(): s7_2

    abstract fun getUnknownFields(): f9_2

    abstract fun toBuilder(): Message.Builder

    abstract fun internalGetFieldAccessorTable(): d5_2

    abstract fun isInitialized(): Boolean

    abstract fun newBuilderForType(): Message.Builder

    abstract fun newBuilderForType(parent: o4_2): Message.Builder

    abstract fun newInstance(unused: e5_2): Any

    /** Keeps a field this message doesn't know; false at the end of a group. */
    @Throws(IOException::class)
    fun parseUnknownField(input: u_2, unknownFields: c9_2, registry: r3_2, tag: Int): Boolean =
        unknownFields.builder.mergeFieldFrom(tag, input.stream)

    fun makeExtensionsImmutable() {}

    companion object {
        @JvmField
        var alwaysUseFieldBuilders = false

        @JvmStatic
        fun computeStringSize(field: Int, value: Any): Int =
            if (value is String) RealOutput.computeStringSize(field, value) else RealOutput.computeBytesSize(field, (value as ByteString).bytes)

        @JvmStatic
        @Throws(IOException::class)
        fun writeString(output: a0_2, field: Int, value: Any) =
            if (value is String) output.stream.writeString(field, value) else output.stream.writeBytes(field, (value as ByteString).bytes)
    }
}

object s5_2 {
    @JvmStatic
    fun d(n: Long): Int = (n xor (n ushr 32)).toInt()
}
