// The image decoder's exception helper under its renamed name u5.b0_2.a: the exception of the same
// kind as the one given, with the message and the given one's stack.
package u5

object b0_2 {
    @JvmStatic
    fun a(exception: Throwable, message: String): Throwable {
        val made: Throwable = when (exception) {
            is IllegalStateException -> IllegalStateException(message)
            is IllegalArgumentException -> IllegalArgumentException(message)
            else -> RuntimeException(message, exception)
        }
        made.stackTrace = exception.stackTrace
        return made
    }
}
