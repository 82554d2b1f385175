// Holds the tunnel-events role (tag 28) of the first commit's merged class
// io/sentry/internal/debugmeta/c_2 (still in src/pending: its other roles need ad SDKs, Sentry,
// protobuf and UI classes, and its tag-28 bodies name service members of another version), under
// the names its callers use: k connected, l connection lost, m tunnel ended, n open the tun
// interface, p fatal error, q traffic update, and the interface `service.VpnCallbacks` that
// XRayProcessClient calls (its names stand for the same events). It goes when that class comes in.
package io.sentry.internal.debugmeta

import android.net.VpnService
import android.os.ParcelFileDescriptor
import app.inject.CountdownTimer
import app.vpn2.handleNetworkLost
import app.vpn2.notifyConnectedState
import app.vpn2.startConnectionTimeoutTask
import app.vpn.VpnProfile
import app.vpn.VpnStopReason
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import kotlinx.coroutines.launch
import service.VpnCallbacks
import vpn.VpnConfig

class c_2(
    @JvmField val b: Int,
    @JvmField var c: Any?,
    @JvmField var d: Any?
) : VpnCallbacks {

    constructor(service: MyVpnService) : this(28, service, service)

    /** Tag 20 of the merged class: a context's audio capabilities, which AdBridge's renderers take. */
    constructor(value: Any?, type: Int) : this(type, value, null)

    /** The tunnel is up: the kill-switch tun goes, the status and the notification say so. */
    fun k(virtualIp: String, vpnServerIp: String) {
        val service = c as MyVpnService
        service.closeFakeTunnel()
        service.scope.launch {
            val connected = VPNStatus.Connected((service.profile as VpnProfile?)?.type ?: "Unknown")
            service.sessionRepository.openSession(service.sessionId)
            service.notifyConnectedState()
            service.notifier.buildNetworkStateNotification(service.formatStatus(connected) ?: vpnServerIp)
            // the session time that the backend allows: its countdown, exact alarm, uploads and connect record
            service.sessionRepository.sessionDurationSeconds()?.let {
                (service.sessionRepository.countdownTimer as CountdownTimer).durationSeconds = it
                service.startConnectionTimeoutTask()
            }
        }
    }

    /** The back end lost its link: without internet the service pauses until the network is back. */
    fun l() {
        val service = d as MyVpnService
        service.scope.launch { service.handleNetworkLost() }
    }

    /** The tunnel has ended on its own: the service closes the session with the reason it was given. */
    fun m() {
        val service = c as MyVpnService
        // a stop that the service runs already
        if (service.statusManager.state.value.let { it is VPNStatus.Disconnecting || it is VPNStatus.Disconnected }) return
        service.scope.launch { service.stopTunnel(service.profile) }
    }

    fun n(builder: VpnService.Builder): ParcelFileDescriptor? = builder.establish()

    fun p(message: String) {
        val service = d as MyVpnService
        service.logger.error("VPN was closed by FATAL reason. Args:$message")
        service.stopWithStatus(VpnStopReason.FATAL)
    }

    suspend fun q(bytesIn: Long, bytesOut: Long) {
        (d as MyVpnService).sessionRepository.updateTraffic(bytesIn, bytesOut)
    }

    override fun onConnected(virtualIp: String, vpnServerIp: String) = k(virtualIp, vpnServerIp)

    override fun establish(config: VpnConfig): ParcelFileDescriptor? {
        val service = c as MyVpnService
        val builder = service.createBuilder().setMtu(config.mtu)
        config.ipv4Address?.let { builder.addAddress(it.first, it.second) }
        config.ipv6Address?.let { builder.addAddress(it.first, it.second) }
        config.dnsServers.forEach { builder.addDnsServer(it) }
        config.routes.forEach { service.addRouteSafely(builder, it.first, it.second) }
        return n(builder)
    }

    override fun protect(fd: Int): Boolean = (c as MyVpnService).protect(fd)

    override suspend fun onTrafficUpdate(bytesIn: Long, bytesOut: Long) = q(bytesIn, bytesOut)

    override fun onFatalError(argument: String) = p(argument)
}
