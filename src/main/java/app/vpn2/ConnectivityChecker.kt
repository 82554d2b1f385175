/*
 * Repeats a DNS probe over the tunnel with a timeout that grows on each failure, to decide whether
 * the internet can be reached. On success it plays the connected sound, reports Connected, clears
 * the pause reason and logs that the connection resumed. On failure it sends an event to the
 * connection controller and reports Reconnecting. Every log call is gated on the logger's minimum
 * severity.
 */
package app.vpn2

import ads.util.DnsProbe
import app.alerts.AlertPlayer
import app.logging.LogConfig
import app.logging.LogLevel
import app.vpn.VpnProfile
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import kotlinx.coroutines.delay
import java.net.Socket

suspend fun MyVpnService.checkConnectivity() {
    // The timeouts run 2000, 4000, 6000 and 8000 ms, so there are at most four probes. After a
    // failed 8000 ms probe the timeout becomes 10000 and the loop ends. The worst case is about 20
    // s of probing plus 4 s of pauses.
    var timeout = 2000
    val maxTimeout = 8000
    var internet = false
    // Probe with a growing timeout until it succeeds or the limit is passed
    while (timeout <= maxTimeout) {
        internet =
            DnsProbe.probeDnsWithTimeout(
                socket = Socket(),
                timeoutMs = timeout
            )
        if (internet) {
            break
        }
        timeout += 2000
        // The logged value is already the next timeout, so the last message names 10000, a probe
        // that never runs.
        val timeoutMsg = "increasing timeout for checking connectivity. timeout:$timeout"
        val timeoutTag = logger.tag
        if ((logger.config as LogConfig).minSeverity <= LogLevel.Info) {
            logger.log(LogLevel.Info, timeoutTag, timeoutMsg, null)
        }
        delay(1000)
    }
    val internetMsg = "Internet through VPN is: $internet"
    val internetTag = logger.tag
    if ((logger.config as LogConfig).minSeverity <= LogLevel.Info) {
        logger.log(LogLevel.Info, internetTag, internetMsg, null)
    }
    if (internet) {
        val alertPlayer = AlertPlayer.Companion.shared()
        alertPlayer.playSound(alertPlayer.connectedSound)
        statusManager.setStatus(VPNStatus.Connected((profile as VpnProfile?)?.vpnProto ?: "Unknown"))
        val state = pauseReasonState
        // This compare-and-set loop swaps whatever pause reason it read for null. It retries if
        // another writer changed the value in between, so a concurrent update cannot undo the
        // clear.
        do {
            val oldVal = state.value
        } while (!state.compareAndSet(oldVal, null))
        val resumedTag = logger.tag
        if ((logger.config as LogConfig).minSeverity <= LogLevel.Info) {
            logger.log(LogLevel.Info, resumedTag, "Connection resumed.", null)
        }
    } else {
        val reconnectTag = logger.tag
        if ((logger.config as LogConfig).minSeverity <= LogLevel.Info) {
            logger.log(LogLevel.Info, reconnectTag, "Trying to reconnect.", null)
        }
        val vpnConnectionController = connectionController
        vpnConnectionController?.onEvent()
        statusManager.setStatus(VPNStatus.Reconnecting)
    }
}
