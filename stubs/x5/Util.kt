// Stands in for Media3's Assertions and Log (`a_2`) and Util (`r_2`) under a second copy's renamed
// names.
package x5

import android.util.Log

object a_2 {
    @JvmStatic
    fun h(expression: Boolean) = jk.a_2.h(expression)

    @JvmStatic
    fun c(expression: Boolean) = require(expression)

    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}

object r_2 {
    /** The device's SDK level (Util.SDK_INT). */
    @JvmField
    val a: Int = android.os.Build.VERSION.SDK_INT

    @JvmStatic
    fun e(array: LongArray, value: Long, stayInBounds: Boolean): Int = jk.y_2.e(array, value, stayInBounds)

    /** Microseconds to milliseconds; an unset time stays unset. */
    @JvmStatic
    fun S(timeUs: Long): Long = jk.y_2.Z(timeUs)

    /** Milliseconds to microseconds; an unset time stays unset. */
    @JvmStatic
    fun J(timeMs: Long): Long = if (timeMs == Long.MIN_VALUE + 1 || timeMs == Long.MIN_VALUE) timeMs else timeMs * 1000
}
