// Compose UI's Alignment companion under the renamed name app.ui.Alignments (centerVertically).
package app.ui

object Alignments {
    @JvmField
    val centerVertically = s1.c_2.k
}
