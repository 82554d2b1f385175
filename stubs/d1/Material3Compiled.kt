// Compose Material 3 in its compiled form, under the renamed names that app/links/VpnScreens.kt
// calls: d1.s_2.b is BadgedBox(badge, modifier, content), d1.x0_2.a reads the color scheme (r its
// surface color), d1.a5_2.a is LocalTextStyle holding the compiled-form style c3.p0_2.
package d1

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object s_2 {
    @JvmStatic
    fun b(badge: o1.c_2, modifier: Modifier?, content: o1.c_2, composer: g1.o_2, changed: Int) {
        Box(modifier ?: Modifier) {
            content.invoke(this, composer, 6)
            badge.invoke(this, composer, 6)
        }
    }
}

class ColorSchemeValues(val r: Color)

object x0_2 {
    @JvmStatic
    fun a(composer: g1.o_2): ColorSchemeValues = ColorSchemeValues(MaterialTheme.colorScheme.surface)
}

object a5_2 {
    /** Text(text, modifier, color, fontSize, ..., maxLines, ...) in compiled form: the text at its size (a packed TextUnit, jo.a_2) and line limit. */
    @JvmStatic
    fun b(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long, textDecoration: Any?,
          lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?,
          composer: g1.o_2, changed: Int, changed1: Int, defaults: Int) =
        androidx.compose.material3.Text(text, modifier ?: Modifier, fontSize = jo.a_2.unpack(fontSize),
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE)

    @JvmField
    val a = compositionLocalOf { c3.p0_2(LocalTextStyle.current) }
}
