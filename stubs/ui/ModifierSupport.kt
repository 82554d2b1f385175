// Compose UI's materializeModifier under the renamed name ui.ModifierSupport.materialize (s1.a_2.c).
package ui

object ModifierSupport {
    @JvmStatic
    fun materialize(composer: g1.o_2, modifier: androidx.compose.ui.Modifier?) = s1.a_2.c(composer, modifier)
}
