/*
 * Encodes and decodes HttpupgradeSettings as a structure with no elements, using the
 * kotlinx.serialization internal serializer interface that the file-level suppression makes
 * reachable. Decoding opens the structure, requires the first index to be the end marker, closes
 * it and builds a new HttpupgradeSettings. Encoding writes an empty structure.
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
object HttpupgradeSettingsSerializer : GeneratedSerializer<HttpupgradeSettings> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.StreamSettings.HttpupgradeSettings", HttpupgradeSettingsSerializer, 0)

    override fun childSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): HttpupgradeSettings {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        // The class has no fields, so any element index is unknown
        val index = compositeDecoder.decodeElementIndex(desc)
        if (index != -1) {
            throw SerializationException("An unknown field for index $index")
        }
        compositeDecoder.endStructure(desc)
        return HttpupgradeSettings()
    }

    override fun serialize(encoder: Encoder, value: HttpupgradeSettings) {
        val desc = descriptor
        // Nothing sits between begin and end because the value has no fields, so a JSON format
        // would write an empty object.
        encoder.beginStructure(desc).endStructure(desc)
    }
}
