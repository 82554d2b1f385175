// Compose Material 3's typography local and ProvideTextStyle in their compiled form, under the
// renamed names that ComposeSlotLambda's last mode uses: k5_2.a is LocalTypography, i5_2 the
// typography (m its labelLarge style, l bodySmall, g titleLarge, j bodyLarge), a5_2.a
// ProvideTextStyle(style, content) and, as a value, LocalTextStyle; a5_2.b Text, a5_2.c Text of an
// annotated string (c3.e_2's text).
package app.state

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Typography
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Text

class i5_2(@JvmField val m: TextStyle) {
    /** bodySmall in the compiled form's style. */
    @JvmField
    val l = c3.p0_2(Typography().bodySmall)

    /** titleLarge and bodyLarge in the compiled form's style. */
    @JvmField
    val g = c3.p0_2(Typography().titleLarge)

    @JvmField
    val j = c3.p0_2(Typography().bodyLarge)

    /** labelSmall (the stand-in's typography has labelMedium as its smallest label). */
    @JvmField
    val o = c3.p0_2(Typography().labelMedium)
}

object k5_2 {
    @JvmField
    val a = compositionLocalOf { i5_2(Typography().labelLarge) }
}

object a5_2 {
    @JvmField
    val a = compositionLocalOf { c3.p0_2(TextStyle.Default) }

    /** Text(annotated text, modifier, color, ..., overflow, softWrap, maxLines, ...): the plain text. */
    @JvmStatic
    fun c(
        text: Any, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, fontWeight: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Any?,
        onTextLayout: Any?, style: Any?, composer: g1.o_2, changed: Int, changed1: Int, defaults: Int,
    ) = Text(text.toString(), modifier ?: Modifier, Color(color), maxLines = maxLines)

    @JvmStatic
    fun a(style: TextStyle, content: o1.c_2, composer: g1.o_2, changed: Int) {
        CompositionLocalProvider(LocalTextStyle provides style) { content.invoke(composer, 6) }
    }

    /** Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, ..., style). */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: n3.k_2?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Any?, style: c3.p0_2, composer: g1.o_2, changed: Int, changed1: Int, defaults: Int,
    ) = Text(
        text, modifier ?: Modifier, Color(color), jo.a_2.unpack(fontSize), fontWeight,
        textAlign?.let { TextAlign.entries.getOrNull(it.value - 1) }, style = style.style,
    )
}
