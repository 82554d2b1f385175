// Stands in for the app theme's shapes under the renamed name he.d_2.a (a the shape of small
// items): the stand-in draws no shapes, so it is the rectangle.
package he

object d_2 {
    class Shapes(@JvmField val a: androidx.compose.ui.graphics.Shape)

    @JvmField
    val a = Shapes(androidx.compose.ui.graphics.RectangleShape)
}
