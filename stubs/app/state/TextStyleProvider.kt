// Compose Material 3's typography local and ProvideTextStyle in their compiled form, under the
// renamed names that ComposeSlotLambda's last mode uses: k5_2.a is LocalTypography, i5_2 the
// typography (m its labelLarge style), a5_2.a ProvideTextStyle(style, content).
package app.state

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Typography
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle

class i5_2(@JvmField val m: TextStyle)

object k5_2 {
    @JvmField
    val a = compositionLocalOf { i5_2(Typography().labelLarge) }
}

object a5_2 {
    @JvmStatic
    fun a(style: TextStyle, content: o1.c_2, composer: g1.o_2, changed: Int) {
        CompositionLocalProvider(LocalTextStyle provides style) { content.invoke(composer, 6) }
    }
}
