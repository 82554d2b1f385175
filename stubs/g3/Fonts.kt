// Compose UI's fonts under their renamed names: g3.b0_2 is Font, g3.n_2 FontFamily (built from a
// list of fonts), g3.t_2.e FontWeight.Medium.
package g3

typealias b0_2 = androidx.compose.ui.text.font.Font

typealias n_2 = androidx.compose.ui.text.font.FontFamily

object t_2 {
    @JvmField
    val e = androidx.compose.ui.text.font.FontWeight.Medium
}
