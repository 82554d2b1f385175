// Compose UI's Offset.copy in its compiled form under the renamed name y1.a_2.a: with mask 1 the
// x of offset is kept and y is the given one (offsets are packed, x in the high 32 bits).
package y1

object a_2 {
    @JvmStatic
    fun a(mask: Int, offset: Long, y: Float): Long = (offset and -0x100000000L) or (y.toRawBits().toLong() and 0xffffffffL)
}
