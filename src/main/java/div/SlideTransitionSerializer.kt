/*
 * Converts slide transitions to and from JSON. Serialization writes each property under a
 * snake_case key plus a fixed "slide" type marker. Deserialization reads the same keys back and
 * substitutes a d00 default for every absent expression property. Edge and interpolator cross the
 * JSON boundary as strings through matching TO_STRING and FROM_STRING converters, so a written
 * object reads back to equal values.
 */
package div

import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.NUMBER_TO_INT
import com.yandex.div.internal.parser.TYPE_HELPER_INT
import com.yandex.div.serialization.Deserializer
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.Serializer

import org.json.JSONObject

/**
 * The component supplies J2, which is used for the distance property in both directions.
 */
internal class SlideTransitionSerializer(private val component: vd0) :
    Serializer<DivTransitionSlide>, Deserializer<DivTransitionSlide> {

    override fun serialize(context: ParsingContext, value: DivTransitionSlide): JSONObject {
        return serializeSlide(context, value)
    }

    private fun serializeSlide(context: ParsingContext, value: DivTransitionSlide): JSONObject {
        return JSONObject().apply {
            JsonPropertyParser.write(context, this, "distance", value.distance, component.J2)
            JsonExpressionParser.writeExpression(context, this, "duration", value.duration)
            JsonExpressionParser.writeExpression(context, this, "edge", value.edge, yz.TO_STRING)
            JsonExpressionParser.writeExpression(context, this, "interpolator", value.interpolator, na_2.TO_STRING)
            JsonExpressionParser.writeExpression(context, this, "start_delay", value.startDelay)
            // The constant discriminator is written after the properties, and deserializeSlide
            // never reads it.
            JsonPropertyParser.write(context, this, "type", "slide")
        }
    }

    override fun deserialize(context: ParsingContext, data: Any?): DivTransitionSlide {
        // Any data that is not a JSONObject fails this cast instead of producing an object.
        return deserializeSlide(context, data as JSONObject)
    }

    private fun deserializeSlide(
        context: ParsingContext,
        data: JSONObject
    ): DivTransitionSlide {
        // Only distance may stay null, and every other property falls back through the elvis to
        // its d00 default. For example, JSON without "duration" gets d00.a. Duration and
        // start_delay numbers are narrowed to Int by NUMBER_TO_INT.
        return DivTransitionSlide(
            distance = JsonPropertyParser.readOptional(
                context,
                data,
                "distance",
                component.J2
            ),
            duration =
            JsonExpressionParser.readOptionalExpression(
                context,
                data,
                "duration",
                TYPE_HELPER_INT,
                NUMBER_TO_INT,
                d00.g,
                d00.a
            ) ?: d00.a,
            edge = JsonExpressionParser.readOptionalExpression(
                context,
                data,
                "edge",
                d00.e,
                yz.FROM_STRING,
                d00.b
            ) ?: d00.b,
            interpolator = JsonExpressionParser.readOptionalExpression(
                context,
                data,
                "interpolator",
                d00.f,
                na_2.FROM_STRING,
                d00.c
            ) ?: d00.c,
            startDelay = JsonExpressionParser.readOptionalExpression(
                context,
                data,
                "start_delay",
                TYPE_HELPER_INT,
                NUMBER_TO_INT,
                d00.h,
                d00.d
            ) ?: d00.d
        )
    }
}
