// Stand-in for Media3's PlaybackStatsListener under its renamed name (Media3 is not served): the
// playback metrics that the analytics callbacks fill.
package analytics

import playback.PlaybackFailure

class MetricsCollector {
    var pendingError: PlaybackFailure? = null
    var droppedFrameCount = 0
    var playedFrameCount = 0
    var errorDataType = 0
}
