/*
 * Converts NameValueDTO to and from kotlinx.serialization formats as a two-element structure with
 * name at index 0 and value at index 1, both required. Decoding records each seen index in a
 * bitmask and throws a missing-field error unless both bits are set. Encoding always writes both
 * strings in index order.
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
import kotlinx.serialization.internal.throwMissingFieldException

object NameValueDTOSerializer : GeneratedSerializer<NameValueDTO> {
    /**
     * Both elements are flagged not optional, matching the constructor, which has no defaults.
     */
    override val descriptor: SerialDescriptor = 
        PluginGeneratedSerialDescriptor("com.vv.common.data.api.dto.NameValueDTO", this, 2).apply {
            addElement("name", false)
            addElement("value", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): NameValueDTO {
        val descriptor = descriptor
        val struct: CompositeDecoder = decoder.beginStructure(descriptor)
        var __bitmask0 = 0
        var name: String? = null
        var value: String? = null
        // Elements can arrive in either order. A repeated element overwrites the earlier string,
        // and any other index throws UnknownFieldException.
        decode@ while (true) {
            val index = struct.decodeElementIndex(descriptor)
            val __fieldIndex = index
            when (__fieldIndex) {
                CompositeDecoder.DECODE_DONE -> break@decode
                0 -> {
                    name = struct.decodeStringElement(descriptor, 0)
                    __bitmask0 = (__bitmask0 or 1)
                }

                1 -> {
                    value = struct.decodeStringElement(descriptor, 1)
                    __bitmask0 = (__bitmask0 or 2)
                }

                else -> throw UnknownFieldException(__fieldIndex)
            }
        }
        struct.endStructure(descriptor)
        // Both elements are required.
        if (3 != (__bitmask0 and 3)) {
            // Mask 1 means only name arrived and mask 2 means only value did; either one masked
            // with 3 differs from 3, so this throws.
            throwMissingFieldException(__bitmask0, 3, descriptor)
        }
        // Both assertions hold because the check above guarantees the two locals were set.
        return NameValueDTO(
            name = name!!,
            value = value!!,
        )
    }

    override fun serialize(encoder: Encoder, value: NameValueDTO) {
        @Suppress("NAME_SHADOWING")
        val output = encoder
        @Suppress("NAME_SHADOWING")
        val value = value
        val descriptor = descriptor
        val struct = output.beginStructure(descriptor)
        // Neither element has a default, so both are written without a shouldEncodeElementDefault
        // check.
        struct.encodeStringElement(descriptor, 0, value.name)
        struct.encodeStringElement(descriptor, 1, value.value)
        struct.endStructure(descriptor)
    }
}
