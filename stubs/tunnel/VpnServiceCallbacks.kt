// Stands in for the tunnel library's VpnServiceCallbacks, the service's side of a back end, which
// io/sentry/internal/debugmeta/c_2 (tag 28) implements. The back ends of the app call it as
// service.VpnCallbacks, the same role under another name: establish is openTun of the same config.
package tunnel

import android.os.ParcelFileDescriptor
import service.VpnCallbacks
import vpn.VpnConfig

interface VpnServiceCallbacks : VpnCallbacks {
    fun onConnectionLost()

    fun onVpnRevoked()

    fun openTun(tunnelConfig: TunnelConfig): ParcelFileDescriptor?

    override fun establish(config: VpnConfig): ParcelFileDescriptor? = openTun(TunnelConfig(config))
}
