// Compose's text-unit constructors under the renamed name that compiled-form code uses: sizes in sp
// packed in a long, as app.compose.unit.TextSize reads them.
package app.core

object AppContainer {
    private const val SP = 0x1_0000_0000L

    @JvmStatic
    fun pack(value: Float, unit: Long): Long = unit or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun fromInt(value: Int): Long = pack(value.toFloat(), SP)

    @JvmStatic
    fun fromDouble(value: Double): Long = pack(value.toFloat(), SP)

    /** Fails for an unspecified size, which has no value to scale. */
    @JvmStatic
    fun checkUnit(packed: Long) = check(packed and 0xFF00000000L != 0L) { "Cannot perform operation for Unspecified type." }
}
