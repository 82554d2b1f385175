// Compose runtime's Recomposer under the renamed name app.runtime.RecomposerHost: the lock its
// state is read under, its state, why it shut down, and the frame awaiter that it hands on once.
package app.runtime

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

class RecomposerHost {
    @JvmField
    val stateLock = Any()

    @JvmField
    val state = MutableStateFlow(RecomposerState.Inactive)

    @JvmField
    var shutdownCause: Throwable? = null

    /** The coroutine waiting for the next frame, if any. */
    @JvmField
    var frameAwaiter: Continuation<Unit>? = null

    /** Takes the waiting frame awaiter, leaving none. */
    fun takeContinuation(): Continuation<Unit>? {
        val taken = frameAwaiter
        frameAwaiter = null
        return taken
    }
}
