// Stands in for Media3's Assertions (`a_2`) and Util (`r_2`) under a second copy's renamed names.
package x5

object a_2 {
    @JvmStatic
    fun h(expression: Boolean) = jk.a_2.h(expression)
}

object r_2 {
    @JvmStatic
    fun e(array: LongArray, value: Long, stayInBounds: Boolean): Int = jk.y_2.e(array, value, stayInBounds)
}
