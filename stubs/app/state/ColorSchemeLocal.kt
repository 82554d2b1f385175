// Material 3's colour scheme in its compiled form, under the renamed names that
// app/ui4/SpeedCardUtils reads: k0_2.a is LocalColorScheme (the theme's scheme), h0_2 the scheme
// with its colours as packed Longs (a primary, f secondary, o onBackground, q onSurface, r surfaceVariant).
package app.state

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalOf

class h0_2(scheme: ColorScheme) {
    @JvmField val a: Long = scheme.primary.value
    @JvmField val f: Long = scheme.secondary.value
    @JvmField val o: Long = scheme.onBackground.value
    @JvmField val q: Long = scheme.onSurface.value
    @JvmField val r: Long = scheme.surfaceVariant.value
}

object k0_2 {
    @JvmField
    val a: CompositionLocal<h0_2> = compositionLocalOf { h0_2(MaterialTheme.colorScheme) }
}
