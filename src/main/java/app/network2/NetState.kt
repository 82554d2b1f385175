package app.network2

import android.net.IpPrefix
import android.net.Network
import java.net.InetAddress

/** The kind of network a NetState describes; wifi takes priority over cellular. */
sealed interface NetType

data object WifiType : NetType

data object CellularType : NetType

data object NoneType : NetType

/**
 * The cached state of one network (null for the initial state before any network is known).
 * localAddresses and localRoutes are updated in place from link properties; copy() carries them
 * over.
 */
data class NetState(
    val network: Network?,
    val hasInternet: Boolean = false,
    val netType: NetType = NoneType,
    var localAddresses: List<InetAddress>? = null,
    var localRoutes: List<IpPrefix>? = null
)
