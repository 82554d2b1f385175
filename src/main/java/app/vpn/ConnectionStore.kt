package app.vpn

import app.inject.ConnectionTimeoutTask

/** The session's countdown (CountdownTimer), as the session manager holds it. */
interface ConnectionStore {
    /** Publishes the whole seconds left and returns them. */
    suspend fun emitRemaining(): Long

    fun startCountdown(timeoutTask: ConnectionTimeoutTask)

    fun elapsedMillis(): Long
}
