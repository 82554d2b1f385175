// Compose foundation's Spacer in its compiled form under the renamed name layout.Spacers.spacer.
package layout

object Spacers {
    @JvmStatic
    fun spacer(composer: g1.o_2, modifier: androidx.compose.ui.Modifier) = f0.c_2.b(composer, modifier)
}
