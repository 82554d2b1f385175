// Stands in for BidMachine's renamed log message of a waterfall loader (not served): kind 0 its
// start, kind 1 its finish.
package network.bidmachine

class WaterfallLogMessage(private val loader: WaterfallLoader, private val kind: Int) : functions.Supplier<String> {
    override fun get(): String = when (kind) {
        0 -> "Waterfall load started (${loader.format.remoteName}, waterfallId - ${loader.waterfallId})"
        else -> "Waterfall load finished (${loader.format.remoteName}, results - ${loader.resultUnits.size})"
    }
}
