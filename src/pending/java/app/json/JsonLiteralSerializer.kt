/*
 * Reads and writes JsonLiteral values, and accepts only JSON encoders and decoders. Decoding reads
 * one whole JSON element and rejects anything that is not a literal. Encoding writes quoted text
 * as a string, then text with an inline descriptor through that descriptor. All other text is
 * written as the first type it parses as.
 */
package app.json

import app.descriptors.createPrimitiveDescriptor
import app.json.internal.decodingException
import app.serialization.requireJsonDecoder
import app.serialization.requireJsonEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JsonLiteralSerializer : KSerializer<JsonLiteral> {

    override val descriptor: SerialDescriptor = createPrimitiveDescriptor("kotlinx.serialization.json.JsonLiteral")

    override fun deserialize(decoder: Decoder): JsonLiteral {
        val result = decoder.requireJsonDecoder().decodeJsonElement()
        if (result !is JsonLiteral) {
            // Any other element, such as an object, array or JsonNull, ends in a decoding
            // exception that names its actual class.
            throw decodingException(result.toString(), -1, "Unexpected JSON element, expected JsonLiteral, had ${result::class}")
        }
        return result
    }

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        val c = value.content
        // Called only for its check that the encoder is a JSON one; its result is not used.
        encoder.requireJsonEncoder()

        if (value.quoted) {
            encoder.encodeString(c)
            return
        }

        value.inlineDescriptor?.let {
            encoder.encodeInline(it).encodeString(c)
            return
        }

        // The order of these checks matters. "42" is written as a long. "18446744073709551615"
        // overflows Long, so it falls to the unsigned branch and is written as its toLong bits
        // through an inline encoder. "1.5" is written as a double. Only "true" or "false" become a
        // boolean, so any other text, such as "abc" or "TRUE", ends as a plain string.
        c.toLongOrNull()?.let { encoder.encodeLong(it); return }
        c.toULongOrNull()?.let { encoder.encodeInline(xs.z1_2.b).encodeLong(it.toLong()); return }
        c.toDoubleOrNull()?.let { encoder.encodeDouble(it); return }
        c.toBooleanStrictOrNull()?.let { encoder.encodeBoolean(it); return }

        encoder.encodeString(c)
    }
}
