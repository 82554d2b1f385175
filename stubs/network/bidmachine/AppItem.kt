// Stands in for BidMachine's renamed shared ad cache of a network (not served): the loaded ads of
// every format under one lock; the cheapest of a format goes first, and an ad being shown is frozen.
package network.bidmachine

import io.bidmachine.AdsFormat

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

    /** The ad reserved for a network ad unit: the one of the ad unit id that it names ("ad_unit_id"). */
    fun findReserved(unit: io.bidmachine.NetworkAdUnit): InternalAd? =
        synchronized(lock) { entries.firstOrNull { it.adUnit.adUnitId == unit.getMediationParameter("ad_unit_id") } }

    fun isFrozen(entry: InternalAd): Boolean = entry.state == AdState.Showing
}
