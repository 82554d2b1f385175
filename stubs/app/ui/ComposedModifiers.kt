// Compose UI's materializeModifier under the renamed name app.ui.ComposedModifiers.materialize.
package app.ui

object ComposedModifiers {
    @JvmStatic
    fun materialize(composer: g1.o_2, modifier: androidx.compose.ui.Modifier?) = s1.a_2.c(composer, modifier)
}
