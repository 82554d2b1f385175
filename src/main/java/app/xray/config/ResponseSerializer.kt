/*
 * Reads and writes Response2 as a structure with one optional element, type, at index 0. A missing
 * type decodes to null, and any other element index throws UnknownFieldException. On output the
 * element is skipped when it is null, unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object ResponseSerializer : GeneratedSerializer<Response2> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.Outbound.Settings.BlackHoleSettings.Response", ResponseSerializer, 1).also {
    it.addElement("type", true)
  }

  /**
   * The nullable wrapper lets an explicit null in the input decode as null instead of failing.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable)

  override fun deserialize(decoder: Decoder): Response2 {
    val descriptor = descriptor
    var type: String? = null
    var bitMask0 = 0
    val dec = decoder.beginStructure(descriptor)
    while (true) {
      when (val index = dec.decodeElementIndex(descriptor)) {
        DECODE_DONE -> break
        0 -> {
          type = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, type)
          bitMask0 = bitMask0 or 1
        }
        else -> throw UnknownFieldException(index)
      }
    }
    dec.endStructure(descriptor)
    return Response2(
      type = type,
    )
  }

  override fun serialize(encoder: Encoder, `value`: Response2) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    // With Json's default settings, Response2(type = "x") writes {"type":"x"}, while Response2()
    // writes an empty object.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.type != null) {
      output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.type)
    }
    output.endStructure(descriptor)
  }
}
