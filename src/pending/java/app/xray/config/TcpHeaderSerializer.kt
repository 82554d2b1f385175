/*
 * Reads and writes a TCP header that has one optional string element, type, with "none" as its
 * default. Reading builds Header(0) and then assigns type, so a missing element and an explicit
 * "none" decode to the same value. Writing leaves type out when it is "none", unless
 * output.y(descriptor) is true.
 */
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TcpHeaderSerializer : GeneratedSerializer<Header> {
    override val descriptor: SerialDescriptor

    init {
        val descriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.StreamSettings.TcpSettings.Header", this, 1)
        descriptor.addElement("type", true)
        this.descriptor = descriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(String.serializer())
    }

    override fun deserialize(decoder: Decoder): Header {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        // Bit 0x1 is set only when the type element appears in the input.
        var seen1 = 0
        var local0: String? = null
        var decoderLoop = true
        while (decoderLoop) {
            val elementIndex = beginStructure.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> decoderLoop = false
                0 -> {
                    local0 = beginStructure.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        val header = Header(0)
        // A missing "type" element falls back to "none"
        if (seen1 == 0) {
            header.type = "none"
            return header
        }
        // This line is reached only when seen1 is nonzero, and seen1 becomes nonzero only after
        // local0 is assigned, so the non-null assertion holds.
        header.type = local0!!
        return header
    }

    override fun serialize(encoder: Encoder, value: Header) {
        val self = value
        val output = encoder.beginStructure(descriptor)
        val localType = self.type
        // Round-trip example: type "http" is written and reads back as "http", while type "none"
        // writes an empty structure that reads back as "none".
        if (output.y(descriptor) || localType != "none") {
            output.encodeStringElement(descriptor, 0, localType)
        }
        output.endStructure(descriptor)
    }
}
