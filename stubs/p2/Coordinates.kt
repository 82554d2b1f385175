// Compose UI's LayoutCoordinates under its renamed name p2.w_2 (its size, c the size packed as an
// IntSize, and w: localToRoot of a
// packed offset, x in the high 32 bits and y in the low), and p2.i1_2.f the coordinates' bounds in
// their own space (a y1.b_2 Rect from 0,0 to their size).
package p2

interface w_2 {
    val width: Float
    val height: Float

    fun w(relativeToLocal: Long): Long

    fun c(): Long = (width.toInt().toLong() shl 32) or (height.toInt().toLong() and 0xffffffffL)
}

object i1_2 {
    @JvmStatic
    fun f(coordinates: w_2): y1.b_2 = y1.b_2(0f, 0f, coordinates.width, coordinates.height)
}
