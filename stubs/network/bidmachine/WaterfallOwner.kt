// Stands in for BidMachine's renamed owner of a waterfall pass (not served; the loader names it
// LoaderCallback): whether the pass loaded an ad, and the manager of the format that it loads.
package network.bidmachine

import java.util.concurrent.atomic.AtomicBoolean

class WaterfallOwner(@JvmField val loader: WaterfallManager) {
    @JvmField
    val loaded = AtomicBoolean(false)
}
