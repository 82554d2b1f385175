// Stands in for Media3's Assertions (`a_2`) and Util (`y_2`) under one copy's renamed names.
package jk

object a_2 {
    @JvmStatic
    fun h(expression: Boolean) {
        check(expression)
    }
}

object y_2 {
    /**
     * The index of the last element not above value (of the first when all are above, so that
     * stayInBounds keeps it in the array).
     */
    @JvmStatic
    fun e(array: LongArray, value: Long, stayInBounds: Boolean): Int {
        var index = array.indexOfLast { it <= value }
        if (stayInBounds && index < 0) index = 0
        return index
    }

    /** Microseconds to milliseconds; an unset time stays unset. */
    @JvmStatic
    fun Z(timeUs: Long): Long = if (timeUs == Long.MIN_VALUE + 1 || timeUs == Long.MIN_VALUE) timeUs else timeUs / 1000
}
