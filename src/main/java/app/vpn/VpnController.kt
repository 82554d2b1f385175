package app.vpn

import android.content.Context
import android.content.Intent
import api.dto.ConnectionAction
import androidx.core.content.ContextCompat
import bu.a_2
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import kotlinx.coroutines.flow.StateFlow

interface VpnController : a_2 {
	/** The status that the service publishes. */
	val state: StateFlow<VPNStatus>
	val stateHolder: VpnStateHolder
	fun setStatus(newStatus: VPNStatus)
	suspend fun emit(newStatus: VPNStatus)
	/** Asks the service to stop at the user's request. */
	fun disconnect(context: Context)
	/** The session's countdown has run out: the service stops with TIME_EXCEEDED. */
	fun onDisconnectRequested()
	/** Posts a connect or disconnect to the backend's connection history; the arguments in its order. */
	suspend fun trackConnection(action: ConnectionAction, virtualIp: String, vpnServerIp: String, vpnServerCountry: String,
		stopReason: String, maxObservedSpeedIn: String, maxObservedSpeedOut: String)

	companion object {
		@JvmStatic
		fun sendStopIntent(context: Context, stopReason: VpnStopReason) {
			val intent = Intent(context, MyVpnService::class.java).apply {
				action = "com.vv.vpn.VPNManagement.Stop"
				putExtra("com.vv.vpn.VPNManagement.StopReason", stopReason)
			}
			// Even for a stop request, the service must reach startForeground soon after this call
			// on API 26 and above. On older versions this is a plain startService.
			ContextCompat.startForegroundService(context, intent)
		}
	}
}
