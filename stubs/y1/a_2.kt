// Compose UI's Offset in its compiled form under the renamed name y1.a_2: the boxed offset (a its
// packed value, x in the high 32 bits and y in the low), and its static helpers: a is copy (with
// mask 1 the x is kept and y is the given one, with mask 2 the y is kept and x is the given one),
// f multiplies both halves by a factor, b equals, d minus, e plus, c the distance from the origin.
package y1

class a_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun a(mask: Int, offset: Long, value: Float): Long = if (mask == 2) {
            (offset and 0xffffffffL) or (value.toRawBits().toLong() shl 32)
        } else {
            (offset and -0x100000000L) or (value.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun f(factor: Float, packed: Long): Long = pack(x(packed) * factor, y(packed) * factor)

        @JvmStatic
        fun b(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        fun d(first: Long, second: Long): Long = pack(x(first) - x(second), y(first) - y(second))

        @JvmStatic
        fun e(first: Long, second: Long): Long = pack(x(first) + x(second), y(first) + y(second))

        @JvmStatic
        fun c(offset: Long): Float = kotlin.math.sqrt(x(offset) * x(offset) + y(offset) * y(offset))

        private fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())

        private fun y(packed: Long) = Float.fromBits((packed and 0xffffffffL).toInt())

        private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
