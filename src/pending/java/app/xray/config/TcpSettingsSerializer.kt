/*
 * Reads and writes TcpSettings as a structure with a single optional header element, and passes
 * the header itself to TcpHeaderSerializer. deserialize collects the header and a presence mask
 * and passes both to the TcpSettings constructor. serialize leaves the header out when it equals a
 * freshly built Header(), unless output.y(descriptor) is true.
 */
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TcpSettingsSerializer : GeneratedSerializer<TcpSettings> {
    override val descriptor: SerialDescriptor

    init {
        val descriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.StreamSettings.TcpSettings", this, 1)
        descriptor.addElement("header", true)
        this.descriptor = descriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(TcpHeaderSerializer)
    }

    override fun deserialize(decoder: Decoder): TcpSettings {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var seen1 = 0
        // This stays null when the input has no header element, and seen1 stays 0 in that case.
        var local0: Header? = null
        var decoderLoop = true
        while (decoderLoop) {
            val elementIndex = beginStructure.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> decoderLoop = false
                0 -> {
                    // The current local0 is passed back in as the previous value, together with
                    // the header serializer.
                    local0 = beginStructure.p(descriptor, 0, TcpHeaderSerializer, local0)
                    seen1 = seen1 or 0x00000001
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        return TcpSettings(seen1, local0)
    }

    override fun serialize(encoder: Encoder, value: TcpSettings) {
        val self = value
        val output = encoder.beginStructure(descriptor)
        val localHeader = self.header
        // The comparison uses != against a new Header(), so whether a header is dropped depends on
        // how Header defines equality.
        if (output.y(descriptor) || localHeader != Header()) {
            output.G(descriptor, 0, TcpHeaderSerializer, localHeader)
        }
        output.endStructure(descriptor)
    }
}
