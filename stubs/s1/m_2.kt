// Compose UI's Modifier companion (the empty modifier) under its renamed name s1.m_2.a, and the
// Modifier type itself as s1.p_2.
package s1

object m_2 {
    @JvmField
    val a: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}

typealias p_2 = androidx.compose.ui.Modifier
