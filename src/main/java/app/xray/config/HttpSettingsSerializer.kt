/*
 * Encodes and decodes HttpSettings as an empty structure through the kotlinx.serialization
 * internal serializer interface, which the file-level suppression lets this code reach. Decoding
 * opens the structure, expects the end marker straight away, closes it and returns a new
 * HttpSettings. Encoding opens and closes an empty structure.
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
object HttpSettingsSerializer : GeneratedSerializer<HttpSettings> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.StreamSettings.HttpSettings", HttpSettingsSerializer, 0)

    override fun childSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): HttpSettings {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        // The class has no fields, so any element index is unknown
        val index = compositeDecoder.decodeElementIndex(desc)
        // Only -1, the end-of-structure marker, is accepted here. The descriptor has zero
        // elements, so any other index has no field to go to.
        if (index != -1) {
            throw SerializationException("An unknown field for index $index")
        }
        compositeDecoder.endStructure(desc)
        return HttpSettings()
    }

    override fun serialize(encoder: Encoder, value: HttpSettings) {
        val desc = descriptor
        encoder.beginStructure(desc).endStructure(desc)
    }
}
