// Media3's Assertions: checkState.
package util

object Assertions {
    @JvmStatic
    fun checkState(expression: Boolean) {
        check(expression)
    }
}
