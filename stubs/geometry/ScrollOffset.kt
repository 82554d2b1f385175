// Compose UI's boxed Offset under the readable name geometry.ScrollOffset (x in the high 32 bits of
// packedValue, y in the low); subtract takes one packed offset from another.
package geometry

class ScrollOffset(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic
        fun subtract(offset: Long, other: Long): Long = y1.a_2.d(offset, other)
    }
}
