package errors

import app.logging.Logger2

/** Records a failure that its caller handles (or swallows) itself, in the app's log. */
object ErrorReporter {
    private val logger = Logger2(tag = "ErrorReporter")

    @JvmStatic
    fun report(t: Throwable) = logger.warn("Reported: $t", t)
}
