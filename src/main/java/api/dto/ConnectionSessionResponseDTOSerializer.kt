/*
 * Converts ConnectionSessionResponseDto to and from kotlinx.serialization formats as a
 * four-element structure whose elements are all optional. Decoding accepts any subset of the
 * elements, substitutes false or 0 for those absent, and never raises a missing-field error, so an
 * empty object decodes to all defaults. Encoding mirrors this by writing only values that differ
 * from those defaults, unless the format asks for defaults. The constructor also receives the mask
 * of seen elements as its first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package api.dto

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

object ConnectionSessionResponseDTOSerializer : GeneratedSerializer<ConnectionSessionResponseDto> {
    /**
     * All four elements are flagged optional, so the format requires no element index.
     */
    override val descriptor: SerialDescriptor = 
        PluginGeneratedSerialDescriptor("com.vv.common.data.api.dto.ConnectionSessionResponseDto", this, 4).apply {
            addElement("shouldDisconnect", true)
            addElement("newAllowedSessionBytes", true)
            addElement("newAllowedSessionSeconds", true)
            addElement("rewardedPoints", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Boolean.serializer(),
            Long.serializer(),
            Long.serializer(),
            Long.serializer(),
        )

    override fun deserialize(decoder: Decoder): ConnectionSessionResponseDto {
        val descriptor = descriptor
        val struct: CompositeDecoder = decoder.beginStructure(descriptor)
        var __bitmask0 = 0
        var shouldDisconnect: Boolean = false
        var newAllowedSessionBytes: Long = 0
        var newAllowedSessionSeconds: Long = 0
        var rewardedPoints: Long = 0
        // Any index other than 0 to 3 or DECODE_DONE throws UnknownFieldException; a repeated
        // element keeps its last value.
        decode@ while (true) {
            val index = struct.decodeElementIndex(descriptor)
            val __fieldIndex = index
            when (__fieldIndex) {
                CompositeDecoder.DECODE_DONE -> break@decode
                0 -> {
                    shouldDisconnect = struct.decodeBooleanElement(descriptor, 0)
                    __bitmask0 = (__bitmask0 or 1)
                }

                1 -> {
                    newAllowedSessionBytes = struct.decodeLongElement(descriptor, 1)
                    __bitmask0 = (__bitmask0 or 2)
                }

                2 -> {
                    newAllowedSessionSeconds = struct.decodeLongElement(descriptor, 2)
                    __bitmask0 = (__bitmask0 or 4)
                }

                3 -> {
                    rewardedPoints = struct.decodeLongElement(descriptor, 3)
                    __bitmask0 = (__bitmask0 or 8)
                }

                else -> throw UnknownFieldException(__fieldIndex)
            }
        }
        // No required-field check follows, since every element has a default.
        struct.endStructure(descriptor)
        // The constructor takes the seen mask before the four values. For input holding only
        // rewardedPoints = 5, the mask is 8 and the values passed are false, 0, 0 and 5.
        return ConnectionSessionResponseDto(
            __bitmask0,
            if ((__bitmask0 and 1) == 0) false else shouldDisconnect,
            if ((__bitmask0 and 2) == 0) 0 else newAllowedSessionBytes,
            if ((__bitmask0 and 4) == 0) 0 else newAllowedSessionSeconds,
            if ((__bitmask0 and 8) == 0) 0 else rewardedPoints,
        )
    }

    override fun serialize(encoder: Encoder, value: ConnectionSessionResponseDto) {
        @Suppress("NAME_SHADOWING")
        val output = encoder
        @Suppress("NAME_SHADOWING")
        val value = value
        val descriptor = descriptor
        val struct = output.beginStructure(descriptor)
        // shouldDisconnect is written only when it is true or when the format forces defaults, so
        // false is omitted and decodes back to false.
        if (struct.shouldEncodeElementDefault(descriptor, 0) || value.shouldDisconnect) {
            struct.encodeBooleanElement(descriptor, 0, value.shouldDisconnect)
        }
        // The three Long elements follow the same rule, with 0 as the omitted value.
        if (struct.shouldEncodeElementDefault(descriptor, 1) || value.newAllowedSessionBytes != 0L) {
            struct.encodeLongElement(descriptor, 1, value.newAllowedSessionBytes)
        }
        if (struct.shouldEncodeElementDefault(descriptor, 2) || value.newAllowedSessionSeconds != 0L) {
            struct.encodeLongElement(descriptor, 2, value.newAllowedSessionSeconds)
        }
        if (struct.shouldEncodeElementDefault(descriptor, 3) || value.rewardedPoints != 0L) {
            struct.encodeLongElement(descriptor, 3, value.rewardedPoints)
        }
        struct.endStructure(descriptor)
    }
}
