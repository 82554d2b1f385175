/*
 * Reads and writes TlsSettings as a structure with no elements through a hand-written
 * kotlinx.serialization GeneratedSerializer. The descriptor has a fixed serial name and zero
 * elements, and childSerializers is empty to match. Decoding returns a default TlsSettings once
 * the decoder reports the end, and encoding opens and closes an empty structure. The file-level
 * suppression allows use of library-internal classes such as PluginGeneratedSerialDescriptor and
 * GeneratedSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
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
object TlsSettingsSerializer : GeneratedSerializer<TlsSettings>{
    /**
     * Created once at object initialisation; with zero elements, no element index is valid for
     * this type.
     */
    override val descriptor: SerialDescriptor = run {
            val self = this@TlsSettingsSerializer
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
                "com.vv.xray.dto.xray.StreamSettings.TlsSettings",
                self,
                0
            )

            pluginGeneratedSerialDescriptor
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): TlsSettings {
        val descriptor2 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor2)

        // The loop ends on -1, the end-of-structure marker, and any other index throws
        // UnknownFieldException, because this descriptor has no valid index.
        while (true) {
            when (val index =
                compositeDecoder.decodeElementIndex(descriptor2)) {
                -1 -> return TlsSettings().also {
                    // Closing the structure before returning leaves the outer decoder positioned
                    // after this nested value.
                    compositeDecoder.endStructure(descriptor2)
                }

                else -> throw UnknownFieldException(index)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: TlsSettings) {
        // Every TlsSettings value encodes the same way, since no element is written between begin
        // and end.
        val compositeEncoder = encoder.beginStructure(descriptor)
        val descriptor2 = descriptor
        compositeEncoder.endStructure(descriptor2)
    }
}
