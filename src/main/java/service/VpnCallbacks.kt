package service

import android.os.ParcelFileDescriptor
import vpn.VpnConfig
import vpn.VpnProcessCallbacks

/** The service's side of an in-process tunnel: it opens the tun interface and hears the tunnel is up. */
interface VpnCallbacks : VpnProcessCallbacks {
    /** Opens the tun interface with the tunnel's addresses, routes, DNS and MTU; null when it can't. */
    fun establish(config: VpnConfig): ParcelFileDescriptor?

    fun onConnected(virtualIp: String, vpnServerIp: String)
}
