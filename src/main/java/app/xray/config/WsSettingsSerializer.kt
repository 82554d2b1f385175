/*
 * Encodes and decodes WsSettings as a structure with no elements through the kotlinx.serialization
 * internal serializer interface, reachable because of the file-level suppression. Decoding opens
 * the structure, requires the end marker as the first index, closes it and returns a new
 * WsSettings. Encoding writes an empty structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object WsSettingsSerializer : GeneratedSerializer<WsSettings> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.StreamSettings.WsSettings", WsSettingsSerializer, 0)

    override fun childSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): WsSettings {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        // The class has no fields, so any element index is unknown
        val index = compositeDecoder.decodeElementIndex(desc)
        // -1 marks the end of the structure. The descriptor lists zero elements, so any other
        // index is reported as an unknown field.
        if (index != -1) {
            throw SerializationException("An unknown field for index $index")
        }
        compositeDecoder.endStructure(desc)
        return WsSettings()
    }

    override fun serialize(encoder: Encoder, value: WsSettings) {
        val desc = descriptor
        encoder.beginStructure(desc).endStructure(desc)
    }
}
