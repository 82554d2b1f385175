/*
 * Converts RealitySettings to and from a six-element structure in which every element is optional:
 * allowInsecure, fingerprint, publicKey, serverName, shortId and spiderX. Decoding starts each
 * local at its default, which is false, null, or an empty string for serverName. It overwrites
 * whichever elements appear and constructs the object after the structure closes. Encoding skips
 * each element that still holds its default unless the format asks for defaults, so allowInsecure
 * is compared with false and serverName with "" rather than with null.
 */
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object RealitySettingsSerializer : GeneratedSerializer<RealitySettings> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.StreamSettings.RealitySettings", RealitySettingsSerializer, 6).also {
    it.addElement("allowInsecure", true)
    it.addElement("fingerprint", true)
    it.addElement("publicKey", true)
    it.addElement("serverName", true)
    it.addElement("shortId", true)
    it.addElement("spiderX", true)
  }

  /**
   * Indices 0 and 3 use plain serializers because allowInsecure and serverName are non-nullable;
   * the other four accept null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer, StringSerializer.nullable,
      StringSerializer.nullable, StringSerializer, StringSerializer.nullable, StringSerializer.nullable)

  /**
   * An input with only serverName yields allowInsecure false and the four nullable fields null.
   */
  override fun deserialize(decoder: Decoder): RealitySettings {
    val descriptor = descriptor
    var allowInsecure: Boolean = false
    var fingerprint: String? = null
    var publicKey: String? = null
    var serverName: String = ""
    var shortId: String? = null
    var spiderX: String? = null
    var bitMask0 = 0
    val dec = decoder.beginStructure(descriptor)
    while (true) {
      // Any element index above 5 throws UnknownFieldException; the loop ends only on DECODE_DONE.
      when (val index = dec.decodeElementIndex(descriptor)) {
        DECODE_DONE -> break
        0 -> {
          allowInsecure = dec.decodeBooleanElement(descriptor, 0)
          bitMask0 = bitMask0 or 1
        }
        1 -> {
          fingerprint = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, fingerprint)
          bitMask0 = bitMask0 or 2
        }
        2 -> {
          publicKey = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, publicKey)
          bitMask0 = bitMask0 or 4
        }
        3 -> {
          serverName = dec.decodeStringElement(descriptor, 3)
          bitMask0 = bitMask0 or 8
        }
        4 -> {
          shortId = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, shortId)
          bitMask0 = bitMask0 or 16
        }
        5 -> {
          spiderX = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, spiderX)
          bitMask0 = bitMask0 or 32
        }
        else -> throw UnknownFieldException(index)
      }
    }
    dec.endStructure(descriptor)
    return RealitySettings(
      allowInsecure = allowInsecure,
      fingerprint = fingerprint,
      publicKey = publicKey,
      serverName = serverName,
      shortId = shortId,
      spiderX = spiderX,
    )
  }

  override fun serialize(encoder: Encoder, `value`: RealitySettings) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    // With Json's default settings, allowInsecure false is left out and true is written; a value
    // with only serverName and publicKey set and allowInsecure false produces just those two
    // elements.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.allowInsecure) {
      output.encodeBooleanElement(descriptor, 0, value.allowInsecure)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.fingerprint != null) {
      output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.fingerprint)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.publicKey != null) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.publicKey)
    }
    // An empty serverName counts as the default and is omitted, and it decodes back to "" because
    // the local starts at that value.
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.serverName != "") {
      output.encodeStringElement(descriptor, 3, value.serverName)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.shortId != null) {
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.shortId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.spiderX != null) {
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.spiderX)
    }
    output.endStructure(descriptor)
  }
}
