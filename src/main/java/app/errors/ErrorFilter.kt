package app.errors

import kotlinx.coroutines.CancellationException

/** Tells which errors a screen may recover from by starting over: all but a cancellation. */
object ErrorFilter {
    fun isRecoverable(e: Throwable): Boolean = e !is CancellationException
}
