// Stands in for BidMachine's renamed log message of the shared ad cache (not served): kind 0 the
// cheapest ad that leaves it for a better one.
package network.bidmachine

class CheapestUnitNotifier(private val ad: InternalAd, private val kind: Int) : functions.Supplier<String> {
    override fun get(): String = "Cheapest ad dequeued (${AdDescriptions.describeAdUnit(ad.adUnit)}, kind $kind)"
}
