package vpn

import app.bootstrap.AppContext
import app.home.HomeScreenModel
import app.home.StartVpnCoroutine
import app.vpn.VpnController
import app.vpn.VpnStopReason
import cafe.adriel.voyager.core.model.ScreenModelStore
import com.vv.vpn.VPNStatus
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.context.GlobalContext

/**
 * Restarts a running VPN (connected, reconnecting, or waiting for the network) so that its start
 * reads the settings again (the per-app proxy list's mode and apps): the service is asked to stop,
 * and once it reports the disconnect the home's connect starts it again. A VPN that is stopped or
 * stopping is left as it is.
 */
suspend fun restartVpnConnection() {
    val controller = GlobalContext.get().get<VpnController>()
    val status = controller.state.value
    if (status is VPNStatus.Disconnected || status == VPNStatus.Disconnecting || status == VPNStatus.Connecting) return
    val home = ScreenModelStore.models.values.filterIsInstance<HomeScreenModel>().lastOrNull() ?: return
    VpnController.sendStopIntent(AppContext.app, VpnStopReason.USER_REQUEST)
    withTimeoutOrNull(20_000) { controller.state.first { it is VPNStatus.Disconnected } } ?: return
    coroutineScope { StartVpnCoroutine(home).run(this) }
}
