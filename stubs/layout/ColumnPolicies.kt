// Compose foundation's columnMeasurePolicy under the renamed name layout.ColumnPolicies: the same as
// f0.r_2.a (a vertical LinearLayout).
package layout

object ColumnPolicies {
    @JvmStatic
    fun measurePolicy(arrangement: androidx.compose.foundation.layout.Arrangement.Vertical, alignment: androidx.compose.ui.Alignment.Horizontal, composer: g1.o_2, changed: Int) =
        f0.r_2.a(arrangement, alignment, composer, changed)
}
