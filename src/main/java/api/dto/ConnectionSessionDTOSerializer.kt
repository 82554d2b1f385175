/*
 * Converts ConnectionSessionDTO to and from kotlinx.serialization formats as a four-element
 * structure in which only guid is required. The descriptor marks the three counters optional.
 * serialize leaves out a counter equal to its default of 0 unless the encoder asks for defaults,
 * and deserialize fills any absent counter with 0. Together these keep a round trip lossless: a
 * value omitted on write returns as 0 on read. A bitmask of seen indexes drives both the
 * required-field check and the choice of defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package api.dto

import app.db.entity.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ConnectionSessionDTOSerializer : GeneratedSerializer<ConnectionSessionDTO> {
    /**
     * The true flag on the counters marks them optional, matching their zero defaults in the
     * constructor.
     */
    override val descriptor: SerialDescriptor = 
        PluginGeneratedSerialDescriptor("com.vv.common.data.api.dto.ConnectionSessionDTO", this, 4).apply {
            addElement("guid", false)
            addElement("elapsedTimeSeconds", true)
            addElement("elapsedTrafficBytesIn", true)
            addElement("elapsedTrafficBytesOut", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            UuidSerializer,
            Long.serializer(),
            Long.serializer(),
            Long.serializer(),
        )

    override fun deserialize(decoder: Decoder): ConnectionSessionDTO {
        val descriptor = descriptor
        val struct: CompositeDecoder = decoder.beginStructure(descriptor)
        var __bitmask0 = 0
        var guid: UUID? = null
        var elapsedTimeSeconds: Long = 0
        var elapsedTrafficBytesIn: Long = 0
        var elapsedTrafficBytesOut: Long = 0
        // Index values other than 0 to 3 or DECODE_DONE reach the else branch and throw; a
        // repeated counter keeps the last value read.
        decode@ while (true) {
            val index = struct.decodeElementIndex(descriptor)
            val __fieldIndex = index
            when (__fieldIndex) {
                CompositeDecoder.DECODE_DONE -> break@decode
                0 -> {
                    guid = struct.decodeSerializableElement(descriptor, 0, UuidSerializer, guid)
                    __bitmask0 = (__bitmask0 or 1)
                }

                1 -> {
                    elapsedTimeSeconds = struct.decodeLongElement(descriptor, 1)
                    __bitmask0 = (__bitmask0 or 2)
                }

                2 -> {
                    elapsedTrafficBytesIn = struct.decodeLongElement(descriptor, 2)
                    __bitmask0 = (__bitmask0 or 4)
                }

                3 -> {
                    elapsedTrafficBytesOut = struct.decodeLongElement(descriptor, 3)
                    __bitmask0 = (__bitmask0 or 8)
                }

                else -> throw UnknownFieldException(__fieldIndex)
            }
        }
        struct.endStructure(descriptor)
        // Only the guid is required.
        if (1 != (__bitmask0 and 1)) {
            // Bit 1 stands for guid, so input holding only the three counters, mask 14, fails this
            // check because 14 and 1 gives 0.
            throwMissingFieldException(__bitmask0, 1, descriptor)
        }
        // Each counter falls back to 0 when its bit is clear; for example, elapsedTimeSeconds with
        // bit 2 unset yields 0 whatever the local holds.
        return ConnectionSessionDTO(
            guid = guid!!,
            elapsedTimeSeconds = if ((__bitmask0 and 2) == 0) 0 else elapsedTimeSeconds,
            elapsedTrafficBytesIn = if ((__bitmask0 and 4) == 0) 0 else elapsedTrafficBytesIn,
            elapsedTrafficBytesOut = if ((__bitmask0 and 8) == 0) 0 else elapsedTrafficBytesOut,
        )
    }

    override fun serialize(encoder: Encoder, value: ConnectionSessionDTO) {
        @Suppress("NAME_SHADOWING")
        val output = encoder
        @Suppress("NAME_SHADOWING")
        val value = value
        val descriptor = descriptor
        val struct = output.beginStructure(descriptor)
        // guid has no default and is always written first.
        struct.encodeSerializableElement(descriptor, 0, UuidSerializer, value.guid)
        // shouldEncodeElementDefault lets the format force defaults out. Otherwise a counter of 0
        // is skipped: elapsedTimeSeconds = 0 writes nothing and decodes back to 0.
        if (struct.shouldEncodeElementDefault(descriptor, 1) || value.elapsedTimeSeconds != 0L) {
            struct.encodeLongElement(descriptor, 1, value.elapsedTimeSeconds)
        }
        if (struct.shouldEncodeElementDefault(descriptor, 2) || value.elapsedTrafficBytesIn != 0L) {
            struct.encodeLongElement(descriptor, 2, value.elapsedTrafficBytesIn)
        }
        if (struct.shouldEncodeElementDefault(descriptor, 3) || value.elapsedTrafficBytesOut != 0L) {
            struct.encodeLongElement(descriptor, 3, value.elapsedTrafficBytesOut)
        }
        struct.endStructure(descriptor)
    }
}
