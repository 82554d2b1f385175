// Stands in for BidMachine's renamed log message of a waterfall manager (not served): kind 2 the
// request of the next waterfall.
package network.bidmachine

class ManagerLogMessage(private val manager: WaterfallManager, private val kind: Int) : functions.Supplier<String> {
    override fun get(): String = "Request next waterfall (${manager.format.remoteName}, kind $kind, url - ${manager.refreshUrl})"
}
