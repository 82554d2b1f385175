// Compose UI's Rect under the renamed name app.geometry.Bounds: translate moves it by a packed
// offset (x in the high 32 bits, y in the low).
package app.geometry

class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    fun translate(offset: Long): Bounds {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits((offset and 0xffffffffL).toInt())
        return Bounds(left + x, top + y, right + x, bottom + y)
    }
}
