package app.inject

import app.logging.Logger2
import app.vpn.session.ConnectionSessionScheduler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * The session of the current connection (Koin name CONNECTION_SESSION_MANAGER): the lock that
 * session changes run under, the session that is open, its periodic update and its close.
 */
class ConnectionSessionManager {

    val logger = Logger2(tag = "ConnectionSessionManager")

    val connectionLock = Mutex()

    private val session = MutableStateFlow("")

    /** The id of the open session, "" when none; a collector sees the current one at once. */
    val sessionFlow: StateFlow<String> get() = session

    fun openSession(sessionId: String) {
        session.value = sessionId
    }

    /** Sends the session's current state while it is open. */
    suspend fun updateConnectionSession(final: Boolean) {
        logger.info { "Session update [${session.value}] final=$final" }
    }

    /** Closes the session with the reason of the stop. */
    suspend fun updateSession(sessionId: String, serverId: String, reason: String, serverAddress: String?) {
        logger.info { "Session $sessionId on $serverId ($serverAddress) closed: $reason" }
        ConnectionSessionScheduler.cancelUpdateConnectionSessionWork()
        updateConnectionSession(true)
        session.value = ""
    }
}
