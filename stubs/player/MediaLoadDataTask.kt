// Media3's MediaSourceList forwarding of an upstream-discarded (0) or downstream-format (1) event.
package player

import android.util.Pair
import source.MediaLoadData
import source.MediaPeriodId
import source.MediaSourceEventListener

class MediaLoadDataTask(
    private val listener: Any,
    private val parameters: Pair<Int, MediaPeriodId?>,
    private val mediaLoadData: MediaLoadData,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val target = listener as? MediaSourceEventListener ?: return
        if (kind == 0) {
            target.onUpstreamDiscarded(parameters.first, parameters.second, mediaLoadData)
        } else {
            target.onDownstreamFormatChanged(parameters.first, parameters.second, mediaLoadData)
        }
    }
}
