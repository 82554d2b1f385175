// Media3's Assertions.checkArgument under the renamed name media.ExoLogger.check.
package media

object ExoLogger {
    @JvmStatic
    fun check(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }
}
