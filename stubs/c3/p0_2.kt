// Compose UI's TextStyle in its compiled form, under the renamed name c3.p0_2: it holds the
// stand-in's source-form style; a is its span style (b the font size as a packed TextUnit, see
// jo.a_2), the companion's a its copy with the given color, font size, weight, family, text
// align (Compose's values: 1 Left ... 6 End) and line height. Letter spacing, indent and hyphens
// are not shown by the view stand-in.
package c3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

class p0_2(@JvmField val style: TextStyle) {
    @JvmField
    val a = SpanStyle(jo.a_2.pack(style.fontSize))

    class SpanStyle(@JvmField val b: Long)

    companion object {
        @JvmStatic
        fun a(
            base: p0_2,
            color: Long,
            fontSize: Long,
            fontWeight: FontWeight?,
            fontFamily: FontFamily?,
            letterSpacing: Long,
            textAlign: Int,
            lineHeight: Long,
            textIndent: Any?,
            hyphens: Int,
            defaults: Int,
        ): p0_2 = p0_2(
            base.style.merge(
                TextStyle(
                    color = Color(color),
                    fontSize = jo.a_2.unpack(fontSize),
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    lineHeight = jo.a_2.unpack(lineHeight),
                    textAlign = TextAlign.entries.getOrNull(textAlign - 1),
                )
            )
        )
    }
}
