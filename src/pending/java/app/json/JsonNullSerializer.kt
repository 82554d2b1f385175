/*
 * Writes JsonNull as a JSON null and reads it back only when the input holds null. Both directions
 * first require a JSON encoder or decoder.
 */
package app.json

import app.descriptors.createSerialDescriptor
import app.json.internal.JsonDecodingException
import app.serialization.requireJsonDecoder
import app.serialization.requireJsonEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializer for [JsonNull]. */
public object JsonNullSerializer : KSerializer<JsonNull> {
    override val descriptor: SerialDescriptor = createSerialDescriptor("kotlinx.serialization.json.JsonNull", vs.i_2.d)

    override fun deserialize(decoder: Decoder): JsonNull {
        decoder.requireJsonDecoder()
        // decodeNotNullMark returns true when the next value is not null. So any non-null input
        // fails here, with "Expected 'null' literal" reported at offset 0.
        if (decoder.decodeNotNullMark()) throw JsonDecodingException("Expected 'null' literal", 0)
        return JsonNull
    }

    override fun serialize(
        encoder: Encoder,
        value: JsonNull,
    ) {
        encoder.requireJsonEncoder()
        encoder.encodeNull()
    }
}
