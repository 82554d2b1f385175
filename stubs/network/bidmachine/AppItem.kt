// Stands in for BidMachine's renamed shared ad cache of a network (not served): the loaded ads of
// every format under one lock; the cheapest of a format goes first, an ad being shown is frozen, and
// a network ad unit finds the ad reserved for it by its ad unit id.
package network.bidmachine

import io.bidmachine.AdsFormat
import io.bidmachine.NetworkAdUnit

class AppItem(key: String) {
    @JvmField
    val lock = Any()

    @JvmField
    val logger = common.Logger("GAMDynamicAdCache")

    @JvmField
    val entries = ArrayList<InternalAd>()

    fun size(format: AdsFormat): Int = synchronized(lock) { entries.count { it.format == format } }

    fun peekCheapest(format: AdsFormat): InternalAd? =
        synchronized(lock) { entries.filter { it.format == format }.minByOrNull { it.adUnit.price } }

    fun add(ad: InternalAd) = synchronized(lock) { entries.add(ad) }

    fun remove(ad: InternalAd) = synchronized(lock) { entries.remove(ad) }

    fun isFrozen(entry: InternalAd): Boolean = entry.state == AdState.Showing

    /** The cached ad of the ad unit that the network ad unit names in its "ad_unit_id" parameter. */
    fun findReserved(unit: NetworkAdUnit): InternalAd? = synchronized(lock) {
        entries.firstOrNull { it.adUnit.adUnitId == unit.getMediationParameter("ad_unit_id") }
    }
}
