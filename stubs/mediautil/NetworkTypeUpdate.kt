// Stand-in for Media3's bandwidth meter network-type update under its renamed name (Media3 is not
// served): the meter's listener and the network observer.
package mediautil

import bandwidth.BandwidthListener
import java.lang.ref.WeakReference

class NetworkTypeUpdate(@JvmField val listenerRef: WeakReference<BandwidthListener>, @JvmField val observer: Observer) {
    fun interface Observer {
        fun currentNetworkType(): Int
    }
}
