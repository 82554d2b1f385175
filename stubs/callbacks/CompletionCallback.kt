// Stands in for an ad SDK's renamed completion handler (callbacks.CompletionCallback, kind 17):
// when an auction's scope ends, the request channel of its AdCacheController (variant 11) closes.
package callbacks

import ad.measurement.AdCacheController
import auction.AuctionCallback
import kotlinx.coroutines.channels.Channel

class CompletionCallback(
    @JvmField val auction: Any?,
    @JvmField val controller: AdCacheController,
    @JvmField val callback: AuctionCallback,
    @JvmField val kind: Int
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (controller.tertiary as Channel<*>).close(cause)
    }
}
