// Compose UI's Offset.copy in its compiled form under the renamed name y1.a_2.a: with mask 1 the
// x of offset is kept and y is the given one, with mask 2 the y is kept and x is the given one
// (offsets are packed, x in the high 32 bits); f multiplies both of a packed pair by a factor.
package y1

object a_2 {
    @JvmStatic
    fun a(mask: Int, offset: Long, value: Float): Long = if (mask == 2) {
        (offset and 0xffffffffL) or (value.toRawBits().toLong() shl 32)
    } else {
        (offset and -0x100000000L) or (value.toRawBits().toLong() and 0xffffffffL)
    }

    @JvmStatic
    fun f(factor: Float, packed: Long): Long {
        val x = Float.fromBits((packed shr 32).toInt()) * factor
        val y = Float.fromBits((packed and 0xffffffffL).toInt()) * factor
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
