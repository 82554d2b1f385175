// Compose UI's Alignment companion under the renamed name ui.Alignments (horizontalCenter:
// CenterHorizontally).
package ui

object Alignments {
    @JvmField
    val horizontalCenter = s1.c_2.n
}
