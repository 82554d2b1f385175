/*
 * Serializes SystemStats as two required booleans named statsOutboundUplink and
 * statsOutboundDownlink, which map onto its outboundUplink and outboundDownlink properties.
 * Decoding records each value with a presence bit and fails if either is missing. Encoding always
 * writes both, whatever their values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

public object PolicySystemSerializer : GeneratedSerializer<SystemStats> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.Policy.System", PolicySystemSerializer, 2).also {
    it.addElement("statsOutboundUplink", false)
    it.addElement("statsOutboundDownlink", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer, BooleanSerializer)

  override fun deserialize(decoder: Decoder): SystemStats {
    val descriptor = descriptor
    var outboundUplink: Boolean = false
    var outboundDownlink: Boolean = false
    // Bit 1 marks statsOutboundUplink and bit 2 marks statsOutboundDownlink.
    var bitMask0 = 0
    val dec = decoder.beginStructure(descriptor)
    while (true) {
      when (val index = dec.decodeElementIndex(descriptor)) {
        DECODE_DONE -> break
        0 -> {
          outboundUplink = dec.decodeBooleanElement(descriptor, 0)
          bitMask0 = bitMask0 or 1
        }
        1 -> {
          outboundDownlink = dec.decodeBooleanElement(descriptor, 1)
          bitMask0 = bitMask0 or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    dec.endStructure(descriptor)
    // Both elements are required.
    if (3 != bitMask0 and 3) {
      throwMissingFieldException(bitMask0, 3, descriptor)
    }
    // SystemStats is built with its no-argument constructor and filled in afterwards, so both
    // properties must stay mutable.
    return SystemStats().also {
      it.outboundUplink = outboundUplink
      it.outboundDownlink = outboundDownlink
    }
  }

  override fun serialize(encoder: Encoder, `value`: SystemStats) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    // There is no shouldEncodeElementDefault check here, so false values are written too.
    output.encodeBooleanElement(descriptor, 0, value.outboundUplink)
    output.encodeBooleanElement(descriptor, 1, value.outboundDownlink)
    output.endStructure(descriptor)
  }
}
