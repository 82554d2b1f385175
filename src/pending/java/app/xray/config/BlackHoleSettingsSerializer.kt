/*
 * Serializes BlackHoleSettings as a single optional "response" element handled by
 * Response2Serializer. Decoding records in bit 0 whether the element appeared. It passes that bit
 * with the value to BlackHoleSettings' bitmask constructor. Encoding leaves the element out when
 * it is null, unless the format encodes defaults.
 */
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable

@OptIn(InternalSerializationApi::class)
object BlackHoleSettingsSerializer : GeneratedSerializer<BlackHoleSettings> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.Outbound.Settings.BlackHoleSettings", this, 1)
            .apply {
                // Optional, so {} decodes without error.
                addElement("response", true)
            }

    /**
     * The nullable wrapper lets an explicit null for "response" decode instead of failing.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Response2Serializer.nullable)

    override fun deserialize(decoder: Decoder): BlackHoleSettings = decoder.decodeStructure(descriptor) {

        var localBitMask_0 = 0
        var response: Response2? = null

        var shouldDecode_0 = true
        while (shouldDecode_0) {
            // Only index 0 is known, and any other index raises UnknownFieldException.
            when (val i_1 = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    shouldDecode_0 = false
                }

                0 -> {
                    // The earlier response is passed as previous value, so a repeated "response"
                    // element goes through the decoder with it.
                    response = decodeNullableSerializableElement(
                        descriptor,
                        0,
                        Response2Serializer,
                        response
                    )

                    // Bit 0 separates a "response" given as null from one that is absent, even
                    // though both leave response null.
                    localBitMask_0 = localBitMask_0 or (1 shl 0)
                }

                else -> throw UnknownFieldException(i_1)
            }
        }

        // For example, {} gives mask 0, while {"response": null} gives mask 1 with response null.
        BlackHoleSettings(localBitMask_0, response)
    }

    override fun serialize(encoder: Encoder, value: BlackHoleSettings) {
        val value_0 = value
        val descriptor_1 = descriptor
        val output = encoder.beginStructure(descriptor_1)
        val localShouldEncode_0 = output.shouldEncodeElementDefault(descriptor_1, 0)
        val value_1 = value_0.response
        var shouldEncode_0 = localShouldEncode_0

        // With response null and defaults off, nothing is written and the result is an empty
        // object. A non-null response is always written.
        if (shouldEncode_0 || value_1 != null) {

            output.encodeNullableSerializableElement(descriptor_1, 0, Response2Serializer, value_1)
        }

        output.endStructure(descriptor_1)
    }
}
