package app.coroutines

/** Handles an error that a job hands on (a bound handleError reference): the app's log records it. */
object ErrorReporter {
    @JvmStatic
    fun handleError(t: Throwable) = errors.ErrorReporter.report(t)
}
