/*
 * Converts Mux to and from a four-element structure. deserialize collects each element into a
 * local and records a bit in seen for it, then hands both to the Mux constructor, which fills in
 * defaults for unset bits. serialize always writes enabled. It writes the other three only when
 * they differ from the defaults 8, 8 and the empty string, or when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MuxSerializer : GeneratedSerializer<Mux> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.Outbound.Mux", MuxSerializer, 4)
        // Element order fixes the indices 0 to 3 used in the decode and encode branches. The flag
        // marks an element optional, so only enabled is required.
        pluginGeneratedSerialDescriptor.addElement("enabled", false)
        pluginGeneratedSerialDescriptor.addElement("concurrency", true)
        pluginGeneratedSerialDescriptor.addElement("xudpConcurrency", true)
        pluginGeneratedSerialDescriptor.addElement("xudpProxyUDP443", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val booleanSerializer = Boolean.serializer()
        val intSerializer = Int.serializer()
        // Serializers follow descriptor order: Boolean for enabled, Int for the two counts and
        // String for xudpProxyUDP443.
        return arrayOf(booleanSerializer, intSerializer, intSerializer, String.serializer())
    }

    override fun deserialize(decoder: Decoder): Mux {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var decoding = true
        var xudpConcurrency = 0
        var enabled = false
        var concurrency = 0
        var xudpProxyUDP443: String? = null
        var seen = 0
        // Elements may arrive in any order. Each decoded index n sets bit 1 shl n, and -1 ends the
        // loop.
        while (decoding) {
            val index = compositeDecoder.decodeElementIndex(desc)
            if (index == -1) {
                decoding = false
            } else if (index == 0) {
                enabled = compositeDecoder.decodeBooleanElement(desc, 0)
                seen = seen or 1
            } else if (index == 1) {
                concurrency = compositeDecoder.decodeIntElement(desc, 1)
                seen = seen or 2
            } else if (index == 2) {
                xudpConcurrency = compositeDecoder.decodeIntElement(desc, 2)
                seen = seen or 4
            } else if (index == 3) {
                xudpProxyUDP443 = compositeDecoder.decodeStringElement(desc, 3)
                seen = seen or 8
            } else {
                throw SerializationException("An unknown field for index $index")
            }
        }
        compositeDecoder.endStructure(desc)
        // For example, input with enabled true and concurrency 4 leaves seen = 1 or 2 = 3. The
        // constructor keeps those two values and sets xudpConcurrency to 8 and xudpProxyUDP443 to
        // empty.
        return Mux(seen, concurrency, xudpConcurrency, xudpProxyUDP443, enabled)
    }

    override fun serialize(encoder: Encoder, value: Mux) {
        val desc = descriptor
        val compositeEncoder = encoder.beginStructure(desc)
        compositeEncoder.encodeBooleanElement(desc, 0, value.enabled)
        // Default values are skipped unless the encoder reports that it encodes defaults. So
        // concurrency 8 is normally left out and read back as 8.
        if (compositeEncoder.shouldEncodeElementDefault(desc, 1) || value.concurrency != 8) {
            compositeEncoder.encodeIntElement(desc, 1, value.concurrency)
        }
        val i = value.xudpConcurrency
        if (compositeEncoder.shouldEncodeElementDefault(desc, 2) || i != 8) {
            compositeEncoder.encodeIntElement(desc, 2, i)
        }
        if (compositeEncoder.shouldEncodeElementDefault(desc, 3) || value.xudpProxyUDP443 != "") {
            compositeEncoder.encodeStringElement(desc, 3, value.xudpProxyUDP443)
        }
        compositeEncoder.endStructure(desc)
    }
}
