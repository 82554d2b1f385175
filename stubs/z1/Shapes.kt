// Compose UI's Shape and RectangleShape under their renamed names (z1.i0_2, z1.j0_2.a); z1.j0_2 is
// also the Outline that a shape creates (z1.n0_2.a), which k draws in a colour on a draw scope
// (drawOutline's compiled form: the stand-in's outline is the scope's whole canvas).
package z1

typealias i0_2 = androidx.compose.ui.graphics.Shape

open class j0_2 {
    companion object {
        @JvmField
        val a: i0_2 = androidx.compose.ui.graphics.RectangleShape

        @JvmStatic
        fun k(scope: b2.d_2, outline: j0_2, color: Long) {
            scope.canvas.drawColor(color.toInt())
        }
    }
}
