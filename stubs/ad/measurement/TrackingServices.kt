// Stands in for an ad SDK's renamed tracking services (not served): the network service that sends
// tracking events, the cache that keeps unsent ones, and the clock that stamps them.
package ad.measurement

class PagingHandler(val endpoint: String)

class TrackingEventCache {
    val pending = mutableListOf<TrackingEvent>()
}

object TimestampProvider : (Any?) -> Long {
    override fun invoke(unused: Any?): Long = System.currentTimeMillis()
}
