/*
 * Treats an Int as unsigned: comparison flips the sign bit and toString masks to Long, so -1
 * prints as 4294967295.
 */
package app.util.types

@JvmInline
value class UInt(val data: Int) : Comparable<UInt> {

    override fun compareTo(other: UInt): Int = (this.data xor Int.MIN_VALUE).compareTo(other.data xor Int.MIN_VALUE)

    override fun toString(): String = (data.toLong() and 0xFFFFFFFFL).toString()
}
