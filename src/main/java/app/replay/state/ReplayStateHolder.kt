/*
 * Keeps a replay state in a volatile field and checks moves against a fixed transition table.
 */
package app.replay.state

import io.sentry.android.replay.ReplayState

class ReplayStateHolder {
    @Volatile
    var state: ReplayState = ReplayState.INITIAL

    /**
     * Only answers the question and never changes state. CLOSED allows no move, and STOPPED can go
     * only to STARTED or CLOSED, never RESUMED.
     */
    fun canTransitionTo(newState: ReplayState): Boolean = when (state) {
        ReplayState.INITIAL -> newState in setOf(ReplayState.STARTED, ReplayState.CLOSED)
        ReplayState.STARTED ->
            newState in setOf(ReplayState.PAUSED, ReplayState.STOPPED, ReplayState.CLOSED)

        ReplayState.RESUMED ->
            newState in setOf(ReplayState.PAUSED, ReplayState.STOPPED, ReplayState.CLOSED)

        ReplayState.PAUSED ->
            newState in setOf(ReplayState.RESUMED, ReplayState.STOPPED, ReplayState.CLOSED)

        ReplayState.STOPPED -> newState in setOf(ReplayState.STARTED, ReplayState.CLOSED)
        ReplayState.CLOSED -> false
    }
}
