// Compose UI's Modifier companion (the empty modifier) under its renamed name s1.m_2 (a its
// instance), and the Modifier type itself as s1.p_2.
package s1

class m_2 private constructor() : androidx.compose.ui.Modifier {
    override val elements: List<androidx.compose.ui.Modifier.Element> = emptyList()

    companion object {
        @JvmField
        val a = m_2()
    }
}

typealias p_2 = androidx.compose.ui.Modifier
