// Stands in for DivKit's renamed model classes that the first commit's `div` classes name: the
// slide transition (`DivTransitionSlide`, with its edge `yz` and interpolator `na_2` and its
// defaults and validators `d00`), the two kinds of `DivTransition` (`y40` a slide, `z40` any other
// transition value), their serializers (`b50` transitions, `b0_2` named expressions) and the parser
// component `vd0` that holds them.
package div

import com.yandex.div.data.Hashable
import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer
import org.json.JSONObject

enum class yz(@JvmField val value: String) {
    LEFT("left"), TOP("top"), RIGHT("right"), BOTTOM("bottom");

    companion object {
        @JvmField val TO_STRING: (yz) -> Any? = { it.value }
        @JvmField val FROM_STRING: (Any?) -> yz? = { raw -> entries.firstOrNull { it.value == raw } }
    }
}

enum class na_2(@JvmField val value: String) {
    LINEAR("linear"), EASE("ease"), EASE_IN("ease_in"), EASE_OUT("ease_out"), EASE_IN_OUT("ease_in_out"), SPRING("spring");

    companion object {
        @JvmField val TO_STRING: (na_2) -> Any? = { it.value }
        @JvmField val FROM_STRING: (Any?) -> na_2? = { raw -> entries.firstOrNull { it.value == raw } }
    }
}

data class DivTransitionSlide(
    val distance: JSONObject?,
    val duration: Expression<Long>,
    val edge: Expression<yz>,
    val interpolator: Expression<na_2>,
    val startDelay: Expression<Long>,
) : Hashable {
    override fun hash(): Int = hashCode()
}

object d00 {
    @JvmField val a = Expression(200L)
    @JvmField val b = Expression(yz.BOTTOM)
    @JvmField val c = Expression(na_2.EASE_IN_OUT)
    @JvmField val d = Expression(0L)
    @JvmField val e = TypeHelper<yz>(String::class.java)
    @JvmField val f = TypeHelper<na_2>(String::class.java)
    @JvmField val g: (Long) -> Boolean = { it >= 0 }
    @JvmField val h: (Long) -> Boolean = { it >= 0 }
}

class y40(@JvmField val value: DivTransitionSlide) : DivTransition()

class z40(@JvmField val value: NamedExpression) : DivTransition()

/** Passes a nested JSON object through as it is. */
class JsonObjectParser : Serializer<JSONObject>, Deserializer<JSONObject> {
    override fun serialize(context: ParsingContext, value: JSONObject) = value

    override fun deserialize(context: ParsingContext, data: Any?) = data as JSONObject
}

class b50(private val component: vd0) {
    fun a(context: ParsingContext, value: DivTransition): JSONObject = when (value) {
        is y40 -> SlideTransitionSerializer(component).serialize(context, value.value)
        is z40 -> (value.value as JSONSerializable).writeToJSON()
        else -> throw NoWhenBranchMatchedException()
    }
}

class b0_2 {
    fun b(context: ParsingContext, value: NamedExpression): JSONObject =
        JSONObject().put("name", value.name).put("value", value.value.rawValue)
}

class vd0 {
    @JvmField val J2: Lazy<JsonObjectParser> = lazy { JsonObjectParser() }
    @JvmField val U7: Lazy<Any> = lazy { b50(this) }
    @JvmField val p: Lazy<Any> = lazy { b0_2() }
}
