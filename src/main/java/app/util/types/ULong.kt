package app.util.types

@JvmInline
value class ULong(val data: Long) : Comparable<ULong> {
    override fun compareTo(other: ULong): Int =
        (this.data xor Long.MIN_VALUE).compareTo(other.data xor Long.MIN_VALUE)

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        val v = data
        if (v >= 0L) {
            return v.toString(10)
        }
        // Unsigned division by 10 of a value with the sign bit set
        var quotient = ((v ushr 1) / 10L) shl 1
        // The halved quotient can be one short, so rem is 0..19. For -1: 1844674407370955160 and
        // rem 15 become 1844674407370955161 and 5.
        var rem = v - quotient * 10L
        if (rem >= 10L) {
            rem -= 10L
            quotient += 1L
        }
        return quotient.toString(10) + rem.toString(10)
    }
}
