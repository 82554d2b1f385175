/*
 * Converts Outbound to and from a six-element structure whose only required element is settings.
 * deserialize reads elements in any order into nullable locals and sets bit 1 shl index in seen
 * for each one. It then passes seen and the values to the Outbound constructor, which swaps in
 * defaults for unset bits. serialize always writes settings, and writes each other element only
 * when it differs from its default or the encoder asks for defaults. mux, sendThrough and
 * streamSettings go through nullable serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object OutboundSerializer : GeneratedSerializer<Outbound> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.Outbound", OutboundSerializer, 6)
        // Indices 0 to 5 follow this order, and settings is the only element added as not
        // optional.
        pluginGeneratedSerialDescriptor.addElement("mux", true)
        pluginGeneratedSerialDescriptor.addElement("sendThrough", true)
        pluginGeneratedSerialDescriptor.addElement("protocol", true)
        pluginGeneratedSerialDescriptor.addElement("settings", false)
        pluginGeneratedSerialDescriptor.addElement("tag", true)
        pluginGeneratedSerialDescriptor.addElement("streamSettings", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializer = MuxSerializer.nullable
        val stringSerializer = String.serializer()
        val childSerializer2 = stringSerializer.nullable
        val childSerializer3 = StreamSettingsSerializer.nullable
        // The order matches the descriptor. mux, sendThrough and streamSettings are nullable,
        // while protocol and tag share one String serializer.
        return arrayOf(childSerializer, childSerializer2, stringSerializer, ClassRef.baseSettings, stringSerializer, childSerializer3)
    }

    override fun deserialize(decoder: Decoder): Outbound {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var decoding = true
        var seen = 0
        var sendThrough: String? = null
        var settings: BaseSettings? = null
        var protocol: String? = null
        var tag: String? = null
        var streamSettings: StreamSettings? = null
        var mux: Mux? = null
        while (decoding) {
            when (val index = compositeDecoder.decodeElementIndex(desc)) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    // The current local is passed as the old value, so if mux appears more than
                    // once, the earlier result is handed to the serializer as the previous value.
                    mux = compositeDecoder.decodeNullableSerializableElement(desc, 0, MuxSerializer, mux)
                    seen = seen or 1
                }
                1 -> {
                    sendThrough = compositeDecoder.decodeNullableSerializableElement(desc, 1, String.serializer(), sendThrough)
                    seen = seen or 2
                }
                2 -> {
                    protocol = compositeDecoder.decodeStringElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    // Reading settings sets bit 8, the bit that the Outbound constructor requires.
                    settings = compositeDecoder.decodeSerializableElement(desc, 3, ClassRef.baseSettings, settings)
                    seen = seen or 8
                }
                4 -> {
                    tag = compositeDecoder.decodeStringElement(desc, 4)
                    seen = seen or 16
                }
                5 -> {
                    streamSettings = compositeDecoder.decodeNullableSerializableElement(desc, 5, StreamSettingsSerializer, streamSettings)
                    seen = seen or 32
                }
                else -> {
                    throw SerializationException("An unknown field for index $index")
                }
            }
        }
        compositeDecoder.endStructure(desc)
        // For example, input holding only settings and tag gives seen = 8 or 16 = 24. mux becomes
        // Mux(), sendThrough and streamSettings become null, and protocol becomes the empty
        // string.
        return Outbound(seen, mux, sendThrough, protocol, settings, tag, streamSettings)
    }

    override fun serialize(encoder: Encoder, value: Outbound) {
        val protocol = value.protocol
        val sendThrough = value.sendThrough
        val desc = descriptor
        val compositeEncoder = encoder.beginStructure(desc)
        // Mux has value equality, so a mux equal to a fresh Mux() is omitted. A null mux differs
        // from it and is written as null.
        if (compositeEncoder.shouldEncodeElementDefault(desc, 0) || value.mux != Mux()) {
            compositeEncoder.encodeNullableSerializableElement(desc, 0, MuxSerializer, value.mux)
        }
        if (compositeEncoder.shouldEncodeElementDefault(desc, 1) || sendThrough != null) {
            compositeEncoder.encodeNullableSerializableElement(desc, 1, String.serializer(), sendThrough)
        }
        // Only the empty protocol counts as the default here, so the vless set by the public
        // constructor is always written.
        if (compositeEncoder.shouldEncodeElementDefault(desc, 2) || protocol != "") {
            compositeEncoder.encodeStringElement(desc, 2, protocol)
        }
        // settings has no default, so it is written unconditionally.
        compositeEncoder.encodeSerializableElement(desc, 3, ClassRef.baseSettings, value.settings)
        // A tag of proxy is omitted by default and restored as proxy when decoding.
        if (compositeEncoder.shouldEncodeElementDefault(desc, 4) || value.tag != "proxy") {
            compositeEncoder.encodeStringElement(desc, 4, value.tag)
        }
        if (compositeEncoder.shouldEncodeElementDefault(desc, 5) || value.streamSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(desc, 5, StreamSettingsSerializer, value.streamSettings)
        }
        compositeEncoder.endStructure(desc)
    }
}
