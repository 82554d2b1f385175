// Compose UI's Rect under its renamed name y1.b_2: a, b, c, d are left, top, right, bottom; c() its
// top-left corner as a packed offset (x in the high 32 bits, y in the low).
package y1

class b_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    fun c(): Long = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xffffffffL)
}
