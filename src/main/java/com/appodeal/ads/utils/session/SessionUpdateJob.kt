/*
 * Changes the shared session store in two ways. It rewrites the list of previous sessions for an
 * emitted session id and persists that list in the background. It also schedules the switch that
 * tells the store a new session must begin.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zo.o_2

class SessionUpdateJob(private val interactor: SessionStore) {

    /**
     * The new list is computed inside the state update, so the in-memory state and the saved data
     * start from the same previous-sessions value.
     */
    suspend fun updateSessions(emittedSessionId: Int) {
        interactor.lazySessionInfo.value.update { sessionInfo ->
            val prevSessions = o_2.F0(sessionInfo.previousSessions, emittedSessionId)
            val repository = interactor.repository
            // Saving runs in its own IO scope and is not awaited, so this method returns before
            // the data is written.
            CoroutineScope(Dispatchers.IO + CoroutineName("ApdSessionsInteractor")).launch {
                repository.saveSessions(prevSessions)
            }
            // Only previousSessions is replaced; appTimes and activeSession carry over unchanged.
            sessionInfo.copy(previousSessions = prevSessions)
        }
    }

    /**
     * Waits for the configured delay, then marks that a new session has to be started.
     */
    suspend fun resetAfterDelay() {
        // The delay is cancellable, so cancelling the job during the wait leaves sessionState
        // untouched.
        delay(interactor.config.resetDelayMs)
        interactor.sessionState.value = AppListSortState.NeedToStartNew
    }

}
