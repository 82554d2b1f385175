// Stands in for BidMachine's renamed log message of a full-screen controller (not served): kinds 0
// and 2 the network ad unit that no reserved ad was found for.
package network.bidmachine

import io.bidmachine.NetworkAdUnit

class SettingsCompanion(private val unit: NetworkAdUnit, private val kind: Int) : functions.Supplier<String> {
    override fun get(): String = "No reserved ad for ${unit.mediationParameters} (kind $kind)"
}
