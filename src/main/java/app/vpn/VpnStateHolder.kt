package app.vpn

import android.content.Context
import api.dto.ConnectionAction
import api.dto.ConnectionHistoryDTO
import app.bootstrap.AppContext
import app.country.DeviceGuidRepository
import app.network.api.ConnectionHistoryApi
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import org.koin.core.context.GlobalContext
import app.logging.Logger2
import app.tasks.FetchAction
import com.vv.vpn.VPNStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The controller under the name that the consent screens give it. */
typealias VpnControllerImpl = VpnStateHolder

/**
 * The app's one VPN controller: holds the status that the service publishes and that the home
 * screen, the alarm receiver and the session worker read, and asks the service to stop.
 */
class VpnStateHolder : VpnController {

    /** Disconnected until the service reports otherwise. */
    val status: MutableStateFlow<VPNStatus> = MutableStateFlow(VPNStatus.Disconnected(VpnStopReason.USER_REQUEST))

    override val state: StateFlow<VPNStatus> get() = status

    /** A status update still running, which the next update cancels (FetchAction kind 2); none while updates run at once. */
    var job: Job? = null

    override val stateHolder: VpnStateHolder get() = this

    val flow: VpnStateHolder get() = this

    val connection: VpnStateHolder get() = this

    /** Publishes the status through the first commit's update (FetchAction kind 2). */
    override fun setStatus(newStatus: VPNStatus) {
        FetchAction(this, newStatus, null, 2).invokeSuspend(Unit)
    }

    fun update(newStatus: VPNStatus) = setStatus(newStatus)

    override suspend fun emit(newStatus: VPNStatus) = setStatus(newStatus)

    override fun disconnect(context: Context) = VpnController.sendStopIntent(context, VpnStopReason.USER_REQUEST)

    fun stopVpn(context: Context, reason: VpnStopReason) = VpnController.sendStopIntent(context, reason)

    override fun onDisconnectRequested() = stopVpn(AppContext.app, VpnStopReason.TIME_EXCEEDED)

    override suspend fun trackConnection(action: ConnectionAction, virtualIp: String, vpnServerIp: String, vpnServerCountry: String,
            stopReason: String, maxObservedSpeedIn: String, maxObservedSpeedOut: String) {
        try {
            val koin = GlobalContext.get()
            val network = AppContext.networkStateMonitor.netStateFlow.replayCache.lastOrNull()?.netType?.toString() ?: ""
            koin.get<ConnectionHistoryApi>().postConnectionHistory(ConnectionHistoryDTO(koin.get<DeviceGuidRepository>().requireDeviceGuid(),
                virtualIp, vpnServerIp, "", vpnServerCountry, network, action, stopReason, maxObservedSpeedIn, maxObservedSpeedOut, Instant.now().toString()))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            logger.warn("Couldn't send the connection history [$action]", e)
        }
    }

    companion object {
        val logger = Logger2(tag = "VpnStateHolder")
    }
}
