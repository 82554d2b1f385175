// Compose UI's Modifier companion (the empty modifier) under the renamed name app.ui.BaseModifier.
package app.ui

object BaseModifier {
    @JvmField
    val INSTANCE: androidx.compose.ui.Modifier = s1.m_2.a
}
