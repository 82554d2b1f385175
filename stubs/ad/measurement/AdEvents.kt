// Stands in for an ad SDK's renamed web-view event names (ad.measurement.AdEvents): the event that
// reports a video's playback position to the ad's script.
package ad.measurement

enum class AdEvents(val eventName: String) {
    PLAYBACK_TIME("playbackTime"),
}
