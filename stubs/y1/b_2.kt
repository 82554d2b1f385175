// Compose UI's Rect under its renamed name y1.b_2: a, b, c, d are left, top, right, bottom; c() its
// top-left corner as a packed offset (x in the high 32 bits, y in the low).
package y1

class b_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    /** translate: the rectangle moved by a packed offset. */
    fun h(offset: Long): b_2 {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits(offset.toInt())
        return b_2(a + x, b + y, c + x, d + y)
    }

    fun c(): Long = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xffffffffL)
}
