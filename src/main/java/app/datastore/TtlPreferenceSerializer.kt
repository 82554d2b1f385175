/*
 * Encodes and decodes TTLPreference as a two-element structure, "value" then "ttlMs", and hands
 * the value to the serializer it was built with. Decoding accepts the elements in any order and
 * records each one read as a bit in a mask. It passes the mask to TTLPreference's bitmask
 * constructor, which enforces "value" and replaces a missing ttlMs with the current time. Encoding
 * treats the current time as ttlMs's default and leaves it out only when it matches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
class TtlPreferenceSerializer<T : Any>(val valueSerializer: KSerializer<T>) : GeneratedSerializer<TTLPreference<T>> {
    /**
     * Unlike the companion's copy, this descriptor names this serializer as its owner. Element 1
     * is optional, so input with only "value" still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.vv.common.datastore.TTLPreference", this, 2).apply {
            addElement("value", false)
            addElement("ttlMs", true)
        }

    /**
     * Exposes T's serializer as this generic class's type-argument serializer.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(valueSerializer)

    /**
     * Entries follow element indices: the value serializer for 0 and Long for 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(valueSerializer, Long.serializer())

    override fun deserialize(decoder: Decoder): TTLPreference<T> = decoder.decodeStructure(descriptor) {
        var localBitMask_0 = 0
        var value: T? = null
        var ttlMs = 0L

        var shouldDecode_0 = true
        while (shouldDecode_0) {
            // Elements may come in any order, and DECODE_DONE ends the loop. Any index other than
            // 0 or 1 is rejected.
            when (val i_1 = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    shouldDecode_0 = false
                }

                0 -> {
                    // The previously decoded value is passed in, so a repeated "value" element
                    // goes through the decoder with what was read before.
                    value = decodeSerializableElement(
                        descriptor, 0, valueSerializer, value
                    )
                    localBitMask_0 = localBitMask_0 or (1 shl 0)
                }

                1 -> {
                    // If this branch never runs, ttlMs stays 0 but bit 2 stays clear, so the
                    // constructor discards the 0.
                    ttlMs = decodeLongElement(descriptor, 1)
                    localBitMask_0 = localBitMask_0 or (1 shl 1)
                }

                else -> throw UnknownFieldException(i_1)
            }
        }

        // For example, {"value": x} gives mask 1, and the result gets timeToLiveMs =
        // System.currentTimeMillis() at this moment.
        TTLPreference(localBitMask_0, ttlMs, value)
    }

    override fun serialize(encoder: Encoder, value: TTLPreference<T>) {
        val descriptor_1 = descriptor
        val output = encoder.beginStructure(descriptor_1)
        val strategy = valueSerializer
        val value_0 = value.value
        output.encodeSerializableElement(descriptor_1, 0, strategy, value_0)
        // ttlMs is written when the format asks for defaults, or when it differs from a fresh
        // clock reading. It is skipped only if it equals the millisecond read here.
        if (output.shouldEncodeElementDefault(
                descriptor_1, 1
            ) || value.timeToLiveMs != System.currentTimeMillis()
        ) {
            val value_1 = value.timeToLiveMs
            output.encodeLongElement(descriptor_1, 1, value_1)
        }
        output.endStructure(descriptor_1)
    }
}
