// Compose UI's boundsInWindow under its renamed name ud.a_2.r: the coordinates' rectangle, placed
// at their origin's position in the root.
package ud

object a_2 {
    @JvmStatic
    fun r(coordinates: p2.w_2): y1.b_2 {
        val origin = coordinates.w(0L)
        val x = Float.fromBits((origin shr 32).toInt())
        val y = Float.fromBits((origin and 0xffffffffL).toInt())
        return y1.b_2(x, y, x + coordinates.width, y + coordinates.height)
    }
}
