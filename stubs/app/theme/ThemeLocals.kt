// Material 3's colour and typography locals in compiled form under renamed names: ColorLocal.key
// gives the theme's colours (ThemeColors: textColor the packed colour of text on the surface),
// TypographyLocal.key its type scale (ThemeTypography: textStyle the body text), and
// TextComposables.text is Text with the compiled argument list.
package app.theme

import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

class ThemeColors(@JvmField val textColor: Long) {
    /** The brand colour, and the app's shades of a colour (ColorShades.kt), as packed colours. */
    companion object {
        @JvmField
        val brand: Long = Color(0xFF1565C0).value

        @JvmStatic
        fun lighten(fraction: Float, color: Long): Long = app.theme.lighten(fraction, Color(color)).value

        @JvmStatic
        fun darken(fraction: Float, color: Long): Long = app.theme.darken(fraction, Color(color)).value
    }
}

class ThemeTypography(@JvmField val textStyle: TextStyle)

object ColorLocal {
    @JvmField
    val key: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf { ThemeColors(LocalColorScheme.current.onSurface.value) }
}

object TypographyLocal {
    @JvmField
    val key: ProvidableCompositionLocal<ThemeTypography> = staticCompositionLocalOf { ThemeTypography(LocalTypography.current.bodyMedium) }
}

object TextComposables {
    @JvmStatic
    fun text(text: String, modifier: Any?, color: Long, fontSize: Long, fontWeight: app.lambda.FontWeightSpec?, letterSpacing: Long,
             textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
             onTextLayout: Any?, style: Any?, composer: Any?, changed: Int, changed1: Int, defaults: Int) {
        androidx.compose.material3.Text(
            text,
            color = Color(color),
            fontWeight = fontWeight?.let { FontWeight(it.weight) },
            style = style as? TextStyle ?: TextStyle.Default,
        )
    }
}
