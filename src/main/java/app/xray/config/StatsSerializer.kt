/*
 * Reads and writes Stats as a structure with no elements, used for XrayConfig.stats. Decoding
 * accepts only an empty structure, throws UnknownFieldException for any element index, and returns
 * a new Stats(). Encoding emits an empty structure, {} in Json, whatever value is passed.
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

public object StatsSerializer : GeneratedSerializer<Stats> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.XrayConfig.Stats", StatsSerializer, 0).also {
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf()

  override fun deserialize(decoder: Decoder): Stats {
    val descriptor = descriptor
    val dec = decoder.beginStructure(descriptor)
    while (true) {
      when (val index = dec.decodeElementIndex(descriptor)) {
        DECODE_DONE -> break
        else -> throw UnknownFieldException(index)
      }
    }
    dec.endStructure(descriptor)
    // Needs a no-argument Stats constructor, the same one XrayConfig uses as the default for
    // stats.
    return Stats()
  }

  override fun serialize(encoder: Encoder, `value`: Stats) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    output.endStructure(descriptor)
  }
}
