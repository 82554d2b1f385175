/*
 * Extension helpers on the VPN service. startConnectionTimeoutTask runs a ConnectionTimeoutTask on
 * the IO dispatcher with the session's identifiers and requested status. notifyConnectedState
 * reports Connected, then plays the connected sound. handleNetworkLost probes the primary DNS once
 * and pauses with NO_NETWORK only when that probe fails.
 */
package app.vpn2

import ads.util.DnsProbe
import app.alerts.AlertPlayer
import app.inject.ConnectionTimeoutTask
import app.logging.LogConfig
import app.logging.LogLevel
import app.vpn.NetworkStatus2
import app.vpn.VpnProfile
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.net.Socket

suspend fun MyVpnService.startConnectionTimeoutTask() {
    withContext(
        Dispatchers.IO) {
        ConnectionTimeoutTask(
            manager = sessionRepository,
            address = serverId,
            token = sessionId,
            label = (profile as VpnProfile?)?.countryCode ?: "",
            metadata = requestedStatus.value.toString()
        ).run()
    }
}

suspend fun MyVpnService.notifyConnectedState() {
    statusManager.setStatus(VPNStatus.Connected((profile as VpnProfile?)?.vpnProto ?: "Unknown"))
    val alertPlayer = AlertPlayer.Companion.shared()
    coroutineScope {
        alertPlayer.playSound(alertPlayer.connectedSound)
    }
}

suspend fun MyVpnService.handleNetworkLost() {
    val hasInet =
        DnsProbe.probePrimaryDns(
            socket = Socket()
        )
    val logMsg = "on network lost from vpn process event. hasInet:$hasInet"
    val logTag = logger.tag
    if ((logger.config as LogConfig).minSeverity <= LogLevel.Debug) {
        logger.log(LogLevel.Debug, logTag, logMsg, null)
    }
    // Unlike checkConnectivity, this makes a single probe with no retry. A successful probe leaves
    // the state unchanged.
    if (!hasInet) {
        pauseWithReason(NetworkStatus2.NO_NETWORK)
    }
}
