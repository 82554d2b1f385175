// Compose UI's Modifier companion (the empty modifier) under the renamed name ui.Modifiers.empty.
package ui

object Modifiers {
    @JvmField
    val empty: androidx.compose.ui.Modifier = s1.m_2.a
}
