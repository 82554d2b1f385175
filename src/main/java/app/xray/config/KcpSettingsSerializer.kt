/*
 * Reads and writes KcpSettings as a structure with no elements, so the value carries nothing to
 * encode. Decoding loops until DECODE_DONE, rejects any element index with UnknownFieldException,
 * and then returns a fresh KcpSettings(). Encoding opens and closes an empty structure whatever
 * the value holds, which gives {} in Json.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object KcpSettingsSerializer : GeneratedSerializer<KcpSettings> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.StreamSettings.KcpSettings", KcpSettingsSerializer, 0).also {
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf()

  override fun deserialize(decoder: Decoder): KcpSettings {
    val descriptor = descriptor
    val dec = decoder.beginStructure(descriptor)
    while (true) {
      when (val index = dec.decodeElementIndex(descriptor)) {
        DECODE_DONE -> break
        else -> throw UnknownFieldException(index)
      }
    }
    dec.endStructure(descriptor)
    // Needs KcpSettings to have a no-argument constructor.
    return KcpSettings()
  }

  override fun serialize(encoder: Encoder, `value`: KcpSettings) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    output.endStructure(descriptor)
  }
}
