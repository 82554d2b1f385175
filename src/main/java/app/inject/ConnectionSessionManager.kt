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

    /** Bytes received and sent in the open session, as the tunnel reports them. */
    @Volatile var totalBytesReceived = 0L
    @Volatile var totalBytesSent = 0L

    fun openSession(sessionId: String) {
        totalBytesReceived = 0L
        totalBytesSent = 0L
        session.value = sessionId
    }

    fun updateTraffic(bytesIn: Long, bytesOut: Long) {
        totalBytesReceived = bytesIn
        totalBytesSent = bytesOut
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
