// Stands in for Compose UI's SpanStyle in its compiled form (its full constructor with the defaults
// mask), under the renamed name c3.h0_2: the colour, the font size (a packed TextUnit) and weight.
package c3

import androidx.compose.ui.text.font.FontWeight

class h0_2(
    @JvmField val color: Long, @JvmField val fontSize: Long, @JvmField val fontWeight: FontWeight?, fontStyle: Any?,
    fontSynthesis: Any?, fontFamily: Any?, fontFeatureSettings: Any?, letterSpacing: Long, baselineShift: Any?,
    textGeometricTransform: Any?, localeList: Any?, background: Long, textDecoration: Any?, shadow: Any?, defaults: Int,
)
