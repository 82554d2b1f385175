/*
 * Converts DnsServerObject to and from any kotlinx.serialization format as a six-element
 * structure: address, port, domains, expectIPs, clientIp and skipFallback, in that index order.
 * The descriptor fixes those indices, and childSerializers, deserialize and serialize all refer to
 * elements by the same numbers, so reordering one place without the others would mismatch fields.
 * Decoding reads the elements in whatever order they arrive into locals and builds the object once
 * the structure ends. Encoding writes address every time and the rest only when set or when the
 * format asks for defaults. The two list elements take their serializers from
 * DnsServerObject.lazySerializers slots 2 and 3.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object DnsServerSerializer : GeneratedSerializer<DnsServerObject> {
  /**
   * Only address is added as non-optional; the other five are marked as having defaults, which is
   * what allows serialize to skip them.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.DnsObject.DnsServerObject", DnsServerSerializer, 6).also {
    it.addElement("address", false)
    it.addElement("port", true)
    it.addElement("domains", true)
    it.addElement("expectIPs", true)
    it.addElement("clientIp", true)
    it.addElement("skipFallback", true)
  }

  /**
   * Order must match the descriptor indices; only address uses a non-nullable serializer, and the
   * other five are wrapped with nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, IntSerializer.nullable,
      (DnsServerObject.lazySerializers[2]!!.value as KSerializer<List<String>>).nullable,
      (DnsServerObject.lazySerializers[3]!!.value as KSerializer<List<String>>).nullable, StringSerializer.nullable,
      BooleanSerializer.nullable)

  override fun deserialize(decoder: Decoder): DnsServerObject {
    val descriptor = descriptor
    var address: String = ""
    var port: Int? = null
    var domains: List<String>? = null
    var expectIPs: List<String>? = null
    var clientIp: String? = null
    var skipFallback: Boolean? = null
    // One bit per element, from 1 for address up to 32 for skipFallback; input holding address and
    // port leaves it at 3.
    var bitMask0 = 0
    val dec = decoder.beginStructure(descriptor)
    while (true) {
      // Loops until the decoder reports DECODE_DONE; an index outside 0..5 throws
      // UnknownFieldException.
      when (val index = dec.decodeElementIndex(descriptor)) {
        DECODE_DONE -> break
        0 -> {
          address = dec.decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or 1
        }
        1 -> {
          port = dec.decodeNullableSerializableElement(descriptor, 1, IntSerializer, port)
          bitMask0 = bitMask0 or 2
        }
        2 -> {
          domains = dec.decodeNullableSerializableElement(descriptor, 2,
              DnsServerObject.lazySerializers[2]!!.value as KSerializer<List<String>?>, domains)
          bitMask0 = bitMask0 or 4
        }
        3 -> {
          expectIPs = dec.decodeNullableSerializableElement(descriptor, 3,
              DnsServerObject.lazySerializers[3]!!.value as KSerializer<List<String>?>, expectIPs)
          bitMask0 = bitMask0 or 8
        }
        4 -> {
          clientIp = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, clientIp)
          bitMask0 = bitMask0 or 16
        }
        5 -> {
          skipFallback = dec.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, skipFallback)
          bitMask0 = bitMask0 or 32
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure has to run after the loop and before the result is built, so the decoder can
    // finish the enclosing structure.
    dec.endStructure(descriptor)
    return DnsServerObject(
      address = address,
      port = port,
      domains = domains,
      expectIPs = expectIPs,
      clientIp = clientIp,
      skipFallback = skipFallback,
    )
  }

  override fun serialize(encoder: Encoder, `value`: DnsServerObject) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, value.address)
    // With a format that does not encode defaults, which is Json's default setting, a value with
    // address and port set and the rest null writes only those two elements; null fields are left
    // out entirely rather than written as null.
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.port != null) {
      output.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.port)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.domains != null) {
      output.encodeNullableSerializableElement(descriptor, 2,
          DnsServerObject.lazySerializers[2]!!.value as KSerializer<List<Any?>?>, value.domains)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.expectIPs != null) {
      output.encodeNullableSerializableElement(descriptor, 3,
          DnsServerObject.lazySerializers[3]!!.value as KSerializer<List<Any?>?>, value.expectIPs)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.clientIp != null) {
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.clientIp)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.skipFallback != null) {
      output.encodeNullableSerializableElement(descriptor, 5, BooleanSerializer, value.skipFallback)
    }
    output.endStructure(descriptor)
  }
}
