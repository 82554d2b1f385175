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
 * Restarts a connected VPN so that its start reads the settings again (the per-app proxy list's
 * mode and apps): the service is asked to stop, and once it reports the disconnect the home's
 * connect starts it again. A VPN that isn't connected is left as it is.
 */
suspend fun restartVpnConnection() {
    val controller = GlobalContext.get().get<VpnController>()
    if (controller.state.value !is VPNStatus.Connected) return
    val home = ScreenModelStore.models.values.filterIsInstance<HomeScreenModel>().firstOrNull() ?: return
    VpnController.sendStopIntent(AppContext.app, VpnStopReason.USER_REQUEST)
    withTimeoutOrNull(20_000) { controller.state.first { it is VPNStatus.Disconnected } } ?: return
    coroutineScope { StartVpnCoroutine(home).run(this) }
}
