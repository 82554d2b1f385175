/*
 * Turns string success and failure callbacks into tracking events carrying the ad id, location and
 * request info, and records each one with recordEvent, with EventTracker calls forwarded to the
 * given tracker.
 */
package ad.measurement

import privacy.AdRequestInfo

class LocationEventLogger(
    private val adId: String?,
    private val location: String,
    private val adRequestInfo: AdRequestInfo?,
    private val eventTracker: EventTracker
) : StringListener, EventTracker by eventTracker {

    override fun onSuccess(message: String) {
        // adId and adRequestInfo may be null and are passed on unchanged.
        TrackingEvent(
            EventStatus.SUCCESS,
            message,
            adId,
            location,
            adRequestInfo
        ).recordEvent()
    }

    override fun onFailure(message: String) {
        TrackingEvent(
            EventStatus.FAILURE,
            message,
            adId,
            location,
            adRequestInfo
        ).recordEvent()
    }
}
