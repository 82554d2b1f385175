/*
 * Stops a connection's countdown under the same connection lock that ConnectionTimeoutTask holds
 * while starting it. If address and token are both non-blank, it may refresh the session and then
 * reports a DISCONNECT event with the manager's sent and received byte totals formatted as sizes.
 * In every case it then zeroes the traffic counter and clears the timer's start stamps and
 * coroutine job.
 */
package app.inject

import kotlinx.coroutines.sync.withLock
import api.dto.ConnectionAction
import app.logging.LogLevel
import app.vpn.session.SizeFormatter as CommonUtils
import app.vpn.VpnStopReason as BypassState

/**
 * Handle time count down callback while holding the connection lock.
 */
class TimeCountDownTask  constructor(private val manager: ConnectionSessionManager, private val address: String, private val token: String, private val label: String, private val metadata: String) {

    suspend fun run() {
        manager.connectionLock.withLock {
            // Both totals are read inside the lock, so they form one consistent snapshot for the
            // report.
            val feedback = manager.totalBytesSent
            val rfolder = manager.totalBytesReceived
            // A blank address or token skips both the session update and the DISCONNECT report.
            if (!address.isBlank()
                && !token.isBlank()) {
                // This compares against the enum constant's string form; when label equals
                // SERVER_REQUEST, the session is not updated here.
                if (label != BypassState.SERVER_REQUEST.toString()) {
                    manager.updateConnectionSession(false)
                }
                val a2 = manager
                val p0 = address
                val p1 = token
                val p2 = label
                val extra = metadata
                val bytesSent = CommonUtils.formatSize(feedback, true)
                val localFileContent = CommonUtils.formatSize(rfolder, true)
                a2.vpnManager.trackConnection(ConnectionAction.DISCONNECT, p0, p1, extra, p2, bytesSent, localFileContent)
            }
            // The counter is reset even when reporting was skipped above.
            manager.lastTrafficBytes.set(0)

            // Stop the countdown timer
            val timer = manager.countdownTimer as CountdownTimerImpl
            val logger = CountdownTimer.sharedPolicy.value
            val tag = logger.tag
            // The severity check skips the log call when Debug is below the configured minimum.
            if (logger.config.minSeverity <= LogLevel.Debug) {
                logger.log(LogLevel.Debug, tag, "Stop time count down called.", null)
            }
            // Clearing both start stamps and the job leaves no state from this countdown; the
            // null-safe cancel also handles a timer that has already stopped.
            timer.startWallTime = 0L
            timer.startRealtime = 0L
            timer.job?.cancel(null)
            timer.job = null
        }
    }
}
