// Compose's TextRange: a start and an end packed in a Long (start in the high 32 bits), boxed;
// describe, isCollapsed, startOf and endOf read a packed one.
package text

class TextRange(@JvmField val packed: Long) {
    override fun equals(other: Any?) = other is TextRange && other.packed == packed
    override fun hashCode() = packed.hashCode()
    override fun toString() = describe(packed)

    companion object {
        @JvmStatic fun startOf(packed: Long): Int = (packed shr 32).toInt()

        @JvmStatic fun endOf(packed: Long): Int = (packed and 0xffffffffL).toInt()

        @JvmStatic fun isCollapsed(packed: Long): Boolean = startOf(packed) == endOf(packed)

        @JvmStatic fun describe(packed: Long): String = "TextRange(${startOf(packed)}, ${endOf(packed)})"
    }
}
