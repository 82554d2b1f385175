/*
 * Converts between a JSON object and a map of plain values by going through JsonElement, so it
 * works only with the Json format.
 */
package app.serialization

import json.toAnyValue
import json.toJsonElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** A JSON object with values of any JSON type, read into a mutable map of plain values. */
object StringMapSerializer : KSerializer<Map<String, Any?>> {
    /**
     * Borrowing JsonObject's descriptor gives this serializer the shape of an object.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    /**
     * The cast fails with any non-JSON decoder, and jsonObject throws when the element is an array
     * or a primitive.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Map<String, Any?> =
        (decoder as JsonDecoder).decodeJsonElement().jsonObject.toAnyValue() as Map<String, Any?>

    override fun serialize(encoder: Encoder, value: Map<String, Any?>) =
        (encoder as JsonEncoder).encodeJsonElement(value.toJsonElement())
}
