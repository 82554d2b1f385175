// WorkManager's shared network callback (one registration for all network-constraint listeners)
// under the renamed name constraints.SharedNetworkCallback.
package constraints

import android.net.ConnectivityManager
import android.net.Network
import common.NetworkListener

object SharedNetworkCallback {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners: MutableList<NetworkListener> = ArrayList()

    @JvmField
    val callback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            synchronized(lock) { listeners.toList() }.forEach { it.onConstraintChanged(true) }
        }

        override fun onLost(network: Network) {
            synchronized(lock) { listeners.toList() }.forEach { it.onConstraintChanged(false) }
        }
    }

    @JvmField
    var registeredRequest: Any? = null

    @JvmField
    var registered: Boolean = false
}
