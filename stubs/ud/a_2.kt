// Compose UI's boundsInWindow under its renamed name ud.a_2.r: the coordinates' rectangle, placed
// at their origin's position in the root; a a tappable card around its content.
package ud

import androidx.compose.foundation.clickable

object a_2 {
    /** A card (modifier, selected, onClick, content): the content in a box that runs onClick when tapped. */
    @JvmStatic
    fun a(modifier: androidx.compose.ui.Modifier, selected: Boolean, onClick: Function0<*>, content: o1.c_2, composer: g1.o_2, changed: Int) {
        androidx.compose.foundation.layout.Box(modifier.clickable { onClick.invoke() }) { content.invoke(composer, 6) }
    }

    @JvmStatic
    fun r(coordinates: p2.w_2): y1.b_2 {
        val origin = coordinates.w(0L)
        val x = Float.fromBits((origin shr 32).toInt())
        val y = Float.fromBits((origin and 0xffffffffL).toInt())
        return y1.b_2(x, y, x + coordinates.width, y + coordinates.height)
    }
}
