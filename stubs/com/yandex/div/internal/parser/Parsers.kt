// Stands in for DivKit's JSON parsers: a property is written and read through its serializer,
// an expression as its raw value (through a converter to and from its JSON form); a value that
// fails its converter or validator reads as the fallback.
package com.yandex.div.internal.parser

import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONObject

/** The JSON type a raw expression value must have. */
class TypeHelper<T>(@JvmField val type: Class<*>) {
    fun isTypeValid(value: Any?): Boolean = type.isInstance(value)
}

@JvmField val TYPE_HELPER_INT = TypeHelper<Long>(Number::class.java)

@JvmField val NUMBER_TO_INT: (Any?) -> Long? = { (it as? Number)?.toLong() }

object JsonPropertyParser {
    fun <T> write(context: ParsingContext, json: JSONObject, key: String, value: T?, serializer: Lazy<Serializer<T>>) {
        if (value != null) json.put(key, serializer.value.serialize(context, value))
    }

    fun write(context: ParsingContext, json: JSONObject, key: String, value: Any?) {
        if (value != null) json.put(key, value)
    }

    fun <T> readOptional(context: ParsingContext, data: JSONObject, key: String, deserializer: Lazy<Deserializer<T>>): T? =
        data.opt(key)?.let { deserializer.value.deserialize(context, it) }
}

object JsonExpressionParser {
    fun <T> writeExpression(context: ParsingContext, json: JSONObject, key: String, value: Expression<T>?, converter: (T) -> Any? = { it }) {
        if (value != null) json.put(key, converter(value.rawValue))
    }

    fun <T : Any> readOptionalExpression(
        context: ParsingContext,
        data: JSONObject,
        key: String,
        typeHelper: TypeHelper<T>,
        converter: (Any?) -> T?,
        validator: (T) -> Boolean,
        fallback: Expression<T>?,
    ): Expression<T>? {
        val raw = data.opt(key) ?: return null
        if (!typeHelper.isTypeValid(raw)) return fallback
        val value = converter(raw) ?: return fallback
        return if (validator(value)) Expression(value) else fallback
    }

    fun <T : Any> readOptionalExpression(
        context: ParsingContext,
        data: JSONObject,
        key: String,
        typeHelper: TypeHelper<T>,
        converter: (Any?) -> T?,
        fallback: Expression<T>?,
    ): Expression<T>? = readOptionalExpression(context, data, key, typeHelper, converter, { true }, fallback)
}
