// Compose's CacheDrawScope (drawWithCache's receiver) under the renamed name draw.DrawScope: the
// cache's size, packed as two floats in a Long (width in the upper 32 bits), and onDrawBehind,
// which keeps the draw block that the stand-in's plain views would run.
package draw

class DrawScope(@JvmField val params: DrawParams) {
    var drawBlock: Function1<*, *>? = null
        private set

    fun onDraw(block: Function1<*, *>): Function1<*, *> {
        drawBlock = block
        return block
    }
}

/** BuildDrawCacheParams: the size of the area to draw in. */
class DrawParams(private val width: Float, private val height: Float) {
    fun size(): Long = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
}
