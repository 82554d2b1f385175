// Stands in for DivKit's serialization entry points: the parsing context, serializers and
// deserializers of model values, and the built-in parser component with the parsers that the
// model classes of package `div` look up (`U7` transitions, `p` named expressions, `J2`
// the slide distance).
package com.yandex.div.serialization

import div.vd0
import org.json.JSONObject

class ParsingContext

interface Serializer<T> {
    fun serialize(context: ParsingContext, value: T): JSONObject
}

interface Deserializer<T> {
    fun deserialize(context: ParsingContext, data: Any?): T
}

private val builtInContext = ParsingContext()
private val builtInComponent = vd0()

fun getBuiltInParsingContext(): ParsingContext = builtInContext

fun getBuiltInParserComponent(): vd0 = builtInComponent
