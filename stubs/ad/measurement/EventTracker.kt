// Stands in for an ad SDK's renamed event tracker (not served): tracking events, their status, and
// a tracker that keeps the events it records in memory, in order.
package ad.measurement

import privacy.AdRequestInfo

enum class EventStatus { SUCCESS, FAILURE }

class TrackingEvent(
    val status: EventStatus,
    val message: String,
    val adId: String?,
    val location: String,
    val adRequestInfo: AdRequestInfo?,
)

interface EventTracker {
    fun TrackingEvent.recordEvent(): TrackingEvent
}

open class EventTrackerExtensions : EventTracker {
    val recorded = mutableListOf<TrackingEvent>()

    override fun TrackingEvent.recordEvent(): TrackingEvent = also { recorded.add(it) }
}
