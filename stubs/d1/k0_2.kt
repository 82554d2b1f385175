// Material3's LocalColorScheme in compiled form under its renamed name d1.k0_2.a: the colour
// scheme (d1.h0_2) of the current theme.
package d1

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.compositionLocalOf

object k0_2 {
    @JvmField
    val a = compositionLocalOf { h0_2(MaterialTheme.colorScheme.primary.value) }
}
