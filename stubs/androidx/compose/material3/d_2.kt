// Stands in for Material 3's Switch in its compiled form, under the renamed name
// androidx.compose.material3.d_2.a (checked, onCheckedChange, modifier, thumb, enabled, colors, ...);
// a set bit 16 of defaults leaves enabled at true.
package androidx.compose.material3

import androidx.compose.ui.Modifier

object d_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, thumbContent: Any?, enabled: Boolean, colors: Any?, composer: g1.o_2, changed: Int, defaults: Int) =
        Switch(checked, (onCheckedChange as Function1<Boolean, Unit>?), modifier ?: Modifier, enabled || defaults and 16 != 0)
}
