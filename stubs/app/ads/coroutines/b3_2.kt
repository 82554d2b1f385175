// Stands in for Compose foundation's ScrollingLogic in its compiled form, under the renamed name
// app.ads.coroutines.b3_2, for a plain vertical scroller: d reverses a delta where the scroll runs
// backwards (not here), h makes an Offset of a delta (packed, y in the low 32 bits), g its delta
// back, c scrolls by an offset and gives what was consumed (all of it), k the scroll scope.
package app.ads.coroutines

class b3_2 {
    @JvmField
    var k: Any? = null

    @JvmField
    var scrolled: Float = 0f

    fun d(delta: Float): Float = delta

    fun h(delta: Float): Long = delta.toRawBits().toLong() and 0xffffffffL

    fun g(offset: Long): Float = Float.fromBits(offset.toInt())

    fun c(scope: Any?, offset: Long, source: Int): Long {
        scrolled += g(offset)
        return offset
    }
}
