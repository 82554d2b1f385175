// Stands in for the Appodeal SDK's sessions interactor (not served): the sessions' info (made on
// first use), the repository that saves them, the reset delay and the session state.
package com.appodeal.ads.utils.session

import kotlinx.coroutines.flow.MutableStateFlow

class SessionStore(@JvmField val repository: Repository, @JvmField val config: Config) {
    val lazySessionInfo: Lazy<MutableStateFlow<SessionInfo>> = lazy { MutableStateFlow(SessionInfo(emptyList())) }

    val sessionState = MutableStateFlow(AppListSortState.Started)

    data class SessionInfo(val previousSessions: List<Int>)

    class Config(@JvmField val resetDelayMs: Long)

    fun interface Repository {
        suspend fun saveSessions(sessions: List<Int>)
    }
}
