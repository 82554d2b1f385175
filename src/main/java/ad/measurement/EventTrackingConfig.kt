/*
 * Bundles the network handler, event cache, tracker and session id for event tracking, and adds a
 * fixed TimestampProvider.
 */
package ad.measurement

internal class EventTrackingConfig(
    val networkService: PagingHandler,
    val trackingEventCache: TrackingEventCache,
    eventTracker: EventTrackerExtensions,
    val sessionId: String
) {
    val timestampProvider: Function1<*, *> = TimestampProvider
    val eventTracker: EventTracker = eventTracker
}
