// Compose UI's TextUnit helpers in their compiled form, under the renamed name jo.a_2: a TextUnit
// is packed in a Long, its type in bits 32-39 (1 = sp) and its Float value in the low 32 bits.
// G is Int.sp, M pack(value, type), o checkArithmetic (an unspecified unit can't be computed with);
// q is kotlin's AutoCloseable.closeFinally, merged into the same renamed class.
package jo

import androidx.compose.ui.unit.TextUnit

object a_2 {
    const val TYPE_SP = 0x100000000L

    @JvmStatic
    fun G(value: Int): Long = M(value.toFloat(), TYPE_SP)

    @JvmStatic
    fun M(value: Float, type: Long): Long = type or (value.toRawBits().toLong() and 0xffffffffL)

    /** kotlin's AutoCloseable.closeFinally: close, keeping cause as the failure if there is one. */
    @JvmStatic
    fun q(closeable: AutoCloseable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) closeable.close() else try { closeable.close() } catch (e: Throwable) { cause.addSuppressed(e) }
    }

    @JvmStatic
    fun o(unit: Long) {
        require((unit and 0xff00000000L) != 0L) { "Cannot perform operation for Unspecified type." }
    }

    /** The stand-in's TextUnit (sp or unspecified) as a packed Long, and back. */
    fun pack(unit: TextUnit): Long = if (unit.value.isNaN()) 0L else M(unit.value, TYPE_SP)

    fun unpack(unit: Long): TextUnit =
        if ((unit and 0xff00000000L) == 0L) TextUnit.Unspecified else TextUnit(o3.o_2.c(unit))
}
