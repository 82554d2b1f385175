// Compose foundation's rowMeasurePolicy under the renamed name app.layout.RowPolicies: the same as
// f0.s0_2.a (a horizontal LinearLayout).
package app.layout

object RowPolicies {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: androidx.compose.foundation.layout.Arrangement.Horizontal, alignment: androidx.compose.ui.Alignment.Vertical, composer: g1.o_2, changed: Int) =
        f0.s0_2.a(arrangement, alignment, composer, changed)
}
