// Stands in for BidMachine's renamed log message of a network's ad loaders (not served): the
// network ad unit whose reserved ad was not found, for the loader's kind.
package network.bidmachine

import io.bidmachine.NetworkAdUnit

class SettingsCompanion(private val unit: NetworkAdUnit, private val kind: Int) : functions.Supplier<String> {
    override fun get(): String = "Can't find reserved ad (kind $kind) by NetworkAdUnit ${unit.mediationParameters}"
}
