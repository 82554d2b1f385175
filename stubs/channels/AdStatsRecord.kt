// kotlinx.coroutines' Channel factory in its compiled default form under the readable name
// channels.AdStatsRecord.create (capacity, the overflow's defaults mask, no undelivered handler).
package channels

import kotlinx.coroutines.channels.Channel

object AdStatsRecord {
    @JvmStatic
    fun create(capacity: Int, mask: Int, onUndelivered: Any?): Channel<Any?> = Channel(capacity)
}
