// Stands in for Compose's SpanStyle (androidx.compose.ui.text) under a renamed name; the last argument is the mask of the arguments left at their defaults.
package app.dispatch2

import androidx.compose.ui.text.font.FontWeight as WeightValue
import graphics.ShadowValue
import locales.LocaleValues
import textstyle.BaselineValue
import textstyle.DecorationValue
import textstyle.GeometricTransform
import textstyle.StyleValue
import textstyle.SynthesisValue

class SpanAttributes(
    val color: Long,
    val fontSize: Long,
    val weight: WeightValue?,
    val style: StyleValue?,
    val synthesis: SynthesisValue?,
    val fontFamily: Any?,
    val featureSettings: String?,
    val letterSpacing: Long,
    val baseline: BaselineValue?,
    val transform: GeometricTransform?,
    val locales: LocaleValues?,
    val background: Long,
    val decoration: DecorationValue?,
    val shadow: ShadowValue?,
    val defaultsMask: Int,
)
