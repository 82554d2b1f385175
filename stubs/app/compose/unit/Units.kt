// Compose's unit helpers under the renamed names that compiled-form code uses: a text size packed
// in a long (unit in bits 32-39, value's float bits below) and a dp value as a float.
package app.compose.unit

enum class TextSizeUnit { Unspecified, Sp, Em }

object TextSize {
    @JvmField
    val types = TextSizeUnit.values()

    @JvmStatic
    fun value(packed: Long): Float = java.lang.Float.intBitsToFloat(packed.toInt())

    @JvmStatic
    fun isEqual(a: Long, b: Long): Boolean = a == b

    @JvmStatic
    fun format(packed: Long): String = when (types[((packed ushr 32) and 0xFF).toInt().coerceIn(0, 2)]) {
        TextSizeUnit.Sp -> "${value(packed)}.sp"
        TextSizeUnit.Em -> "${value(packed)}.em"
        TextSizeUnit.Unspecified -> "Unspecified"
    }
}

object Dimension {
    @JvmStatic
    fun isEqual(a: Float, b: Float): Boolean = a.compareTo(b) == 0

    @JvmStatic
    fun format(value: Float): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}
