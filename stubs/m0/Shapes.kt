// Compose foundation's RoundedCornerShape under its renamed name m0.d_2, and m0.e_2.a the fully
// rounded shape (CircleShape); the stand-in's views draw no shapes.
package m0

class d_2(@JvmField val percent: Int) : androidx.compose.ui.graphics.Shape

object e_2 {
    @JvmField
    val a = d_2(50)
}
