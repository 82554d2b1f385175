/*
 * Converts a JSON array of DNS servers to and from a List<Any> whose items are plain strings or
 * DnsServerObject values. Deserialize reads the whole array as JSON elements and maps each one by
 * its shape. Serialize maps each item back to a JSON element and writes a single array. Both
 * directions require the Json format's own encoder and decoder.
 */
package app.xray.config

import json.toAnyValue
import json.toJsonArray
import json.toJsonElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray

object ServerListSerializer : KSerializer<List<Any>> {
    /**
     * The descriptor is that of a JSON array, while the actual reading and writing go
     * through raw JSON elements.
     */
    override val descriptor: SerialDescriptor = JsonArray.serializer().descriptor
    
    override fun deserialize(decoder: Decoder): List<Any> {
        // Reading needs decodeJsonElement, which only a JsonDecoder provides, so any other format
        // fails here before anything is read.
        if (decoder !is JsonDecoder) throw NotImplementedError("Decoder $decoder is not supported in ${ServerListSerializer::class.java.canonicalName}")
        val elements = decoder.decodeJsonElement().jsonArray
        // A primitive becomes its string content and an object becomes a DnsServerObject. A missing
        // optional key stays null.
        return elements.map { element ->
            when (element) {
                is JsonPrimitive -> element.content
                is JsonObject -> DnsServerObject(
                    address = element["address"]?.toAnyValue().toString(),
                    port = element["port"]?.toAnyValue()?.toString()?.toInt(),
                    domains = (element["domains"]?.toAnyValue()) as? List<Any?>,
                    expectIPs = (element["expectIPs"]?.toAnyValue()) as? List<Any?>,
                    clientIp = element["clientIp"]?.toAnyValue()?.toString(),
                    skipFallback = (element["skipFallback"]?.toAnyValue()) as? Boolean
                )
                // Unsupported elements are put into the list as an error value, not thrown
                else -> NotImplementedError("Type $element is not supported in ${ServerListSerializer::class.java.canonicalName}")
            }
        }
    }
    override fun serialize(encoder: Encoder, value: List<Any>) {
        if (encoder !is JsonEncoder) throw NotImplementedError("Encoder $encoder is not supported in ${ServerListSerializer::class.java.canonicalName}")
        val jsonEncoder = encoder
        // Only strings and DnsServerObject items can be written, so an error value that
        // deserialize placed in the list makes this throw.
        val elements = value.map { e -> val element: JsonElement = when (e) {
            is String -> e.toJsonElement()
            is DnsServerObject -> JsonObject(mutableMapOf<kotlin.String, JsonElement>("address" to e.address.toJsonElement()).apply { if (e.port != null) put("port", e.port.toJsonElement()) }.apply { if (e.domains != null) put("domains", e.domains.toJsonArray()) }.apply { if (e.expectIPs != null) put("expectIPs", e.expectIPs.toJsonArray()) }.apply { if (e.clientIp != null) put("clientIp", e.clientIp.toJsonElement()) }.apply { if (e.skipFallback != null) put("skipFallback", e.skipFallback.toJsonElement()) }) 
            else -> throw NotImplementedError("Element $e is not supported in ${ServerListSerializer::class.java.canonicalName}")
        }; element }
        jsonEncoder.encodeJsonElement(JsonArray(elements))
    }
}
