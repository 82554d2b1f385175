// Stand-in for the Appodeal SDK's network state observer under its renamed name (not served): its
// listeners, connectivity manager and current connection type.
package com.appodeal.ads.network.state

import android.net.ConnectivityManager
import com.appodeal.ads.api.Device

class c_2(@JvmField val d: ConnectivityManager?) {
    @JvmField val b: MutableList<() -> Unit> = mutableListOf()
    @JvmField var c: Device.ConnectionType = Device.ConnectionType.CONNECTIONTYPE_UNKNOWN
}
