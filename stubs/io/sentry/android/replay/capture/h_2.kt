// Stand-in for Sentry's replay segment builder under its renamed name (Sentry is not served): a
// created segment holds the replay id with its frames' window, and the recording's events.
package io.sentry.android.replay.capture

import io.sentry.android.replay.ReplayIntegration
import io.sentry.h5_2
import java.util.Date

object h_2 {
    @JvmStatic
    fun a(
        hub: ReplayIntegration.Hub?, options: h5_2, duration: Long, timestamp: Date, replayId: Any, segmentId: Int,
        height: Int, width: Int, replayType: Any, cache: Any, frameRate: Int, bitRate: Int, screenAtStart: String?,
        breadcrumbs: List<*>?, events: List<Any?>,
    ): Any = i_2(listOf(replayId, segmentId, timestamp, duration), events)
}
