/*
 * Treats a Byte as unsigned 0..255 by masking with 0xFF, so data -1 prints as 255.
 */
package app.util.types

@JvmInline
value class UByte(val data: Byte) : Comparable<UByte> {
    override fun compareTo(other: UByte): Int = (this.data.toInt() and 0xFF).compareTo(other.data.toInt() and 0xFF)

    override fun toString(): String = (data.toInt() and 0xFF).toString()
}
