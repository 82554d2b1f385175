// Compose UI's Shape and RectangleShape under their renamed names (z1.i0_2, z1.j0_2.a).
package z1

typealias i0_2 = androidx.compose.ui.graphics.Shape

object j0_2 {
    @JvmField
    val a: i0_2 = androidx.compose.ui.graphics.RectangleShape
}
