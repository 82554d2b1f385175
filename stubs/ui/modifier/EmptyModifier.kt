// Compose UI's empty Modifier (the companion) under the readable compiled-form name that the Java
// item lambdas use: ui.modifier.EmptyModifier.INSTANCE, the same modifier as s1.m_2.a.
package ui.modifier

object EmptyModifier : androidx.compose.ui.Modifier {
    override val elements: List<androidx.compose.ui.Modifier.Element> = emptyList()
}
