package app.inject

import android.os.SystemClock
import api.dto.ConnectionSessionDTO
import app.bootstrap.AppContext
import app.country.DeviceGuidRepository
import app.country.DeviceSettingsManager
import app.country.VpnConfigLoader
import app.vpn.ConnectionStore
import app.vpn.VpnController
import java.util.concurrent.atomic.AtomicLong
import app.logging.Logger2
import app.network.api.ConnectionHistoryApi
import app.vpn.session.ConnectionSessionScheduler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The session of the current connection (Koin name CONNECTION_SESSION_MANAGER): the lock that
 * session changes run under, the session that is open, its periodic update and its close.
 */
class ConnectionSessionManager : KoinComponent {

    val logger = Logger2(tag = "ConnectionSessionManager")

    val connectionLock = Mutex()

    val vpnManager: VpnController get() = get()

    val configRepository: VpnConfigLoader get() = get()

    /** The countdown of the session time (ConnectionTimeoutTask starts it, TimeCountDownTask stops it). */
    val countdownTimer: ConnectionStore by lazy { CountdownTimer(AppContext.appScope, vpnManager, 0L) }

    val lastTrafficBytes = AtomicLong()

    /** The session time that the backend allows the device; null when it can't be had. */
    suspend fun sessionDurationSeconds(): Long? = try {
        get<DeviceSettingsManager>().loadSettings(get<DeviceGuidRepository>().requireDeviceGuid()).vpnSession.durationSeconds
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        logger.warn("Couldn't get the session time", e)
        null
    }

    private val session = MutableStateFlow("")

    /** The id of the open session, "" when none; a collector sees the current one at once. */
    val sessionFlow: StateFlow<String> get() = session

    /** Bytes received and sent in the open session, as the tunnel reports them. */
    @Volatile var totalBytesReceived = 0L
    @Volatile var totalBytesSent = 0L

    /** What the backend has been told of the open session: each upload carries what passed since. */
    private var reportedAt = 0L
    private var reportedBytesIn = 0L
    private var reportedBytesOut = 0L

    /** One upload at a time, so two never send the same stretch. */
    private val uploadLock = Mutex()

    fun openSession(sessionId: String) {
        totalBytesReceived = 0L
        totalBytesSent = 0L
        reportedAt = SystemClock.elapsedRealtime()
        reportedBytesIn = 0L
        reportedBytesOut = 0L
        session.value = sessionId
    }

    /** The totals and their rates a second at each report: the service's notification shows them (FetchAction case 16). */
    val traffic = MutableStateFlow(TrafficUiState())
    private var trafficAt = 0L

    fun updateTraffic(bytesIn: Long, bytesOut: Long) {
        val seconds = ((SystemClock.elapsedRealtime() - trafficAt) / 1000).coerceAtLeast(1)
        trafficAt = SystemClock.elapsedRealtime()
        traffic.value = TrafficUiState(((bytesIn - totalBytesReceived) / seconds).coerceAtLeast(0), ((bytesOut - totalBytesSent) / seconds).coerceAtLeast(0), bytesIn, bytesOut)
        totalBytesReceived = bytesIn
        totalBytesSent = bytesOut
    }

    /**
     * Sends the time and traffic of the open session since the last upload; a backend that can't
     * be reached gets them with the next one.
     */
    suspend fun updateConnectionSession(final: Boolean) = uploadLock.withLock {
        if (session.value.isBlank()) return
        val sessionId = session.value
        val elapsedSeconds = (SystemClock.elapsedRealtime() - reportedAt) / 1000
        val bytesIn = totalBytesReceived
        val bytesOut = totalBytesSent
        try {
            val guid = get<DeviceGuidRepository>().requireDeviceGuid()
            val response = get<ConnectionHistoryApi>().postConnectionSession(ConnectionSessionDTO(guid, elapsedSeconds, bytesIn - reportedBytesIn, bytesOut - reportedBytesOut))
            if (session.value == sessionId) {
                reportedAt += elapsedSeconds * 1000
                reportedBytesIn = bytesIn
                reportedBytesOut = bytesOut
            }
            logger.info { "Session update [${session.value}] final=$final: $response" }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            logger.warn("Couldn't send the session update [${session.value}] final=$final", e)
        }
    }

    /** Closes the session with the reason of the stop; its last upload does not hold up the stop. */
    suspend fun updateSession(sessionId: String, serverId: String, reason: String, serverAddress: String?) {
        logger.info { "Session $sessionId on $serverId ($serverAddress) closed: $reason" }
        ConnectionSessionScheduler.cancelUpdateConnectionSessionWork()
        AppContext.appScope.launch {
            updateConnectionSession(true)
            session.compareAndSet(sessionId, "")
        }
    }
}

/** The countdown under the name that the session tasks give it. */
typealias CountdownTimerImpl = CountdownTimer
