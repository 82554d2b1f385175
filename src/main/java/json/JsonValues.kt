package json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.doubleOrNull

/** The plain value of a JSON element: a string, number, boolean, null, list or map (mutable). */
fun JsonElement.toAnyValue(): Any? = when (this) {
    is JsonNull -> null
    is JsonPrimitive -> if (isString) content else booleanOrNull ?: longOrNull?.let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it } ?: doubleOrNull ?: content
    is JsonArray -> mapTo(ArrayList()) { it.toAnyValue() }
    is JsonObject -> entries.associateTo(LinkedHashMap()) { it.key to it.value.toAnyValue() }
}

/** The JSON element of a plain value: the reverse of [toAnyValue]. */
fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is String -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is List<*> -> toJsonArray()
    is Map<*, *> -> JsonObject(entries.associate { it.key.toString() to it.value.toJsonElement() })
    else -> throw IllegalArgumentException("No JSON form for ${this::class.java.name}")
}

fun List<*>.toJsonArray(): JsonArray = JsonArray(map { it.toJsonElement() })
