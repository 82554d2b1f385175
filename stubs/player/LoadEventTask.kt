// Media3's MediaSourceList forwarding of a load event (started 0, completed 1, canceled 2) to its
// own listener: the bridge hands the event, with the period mapped into the combined list, to the
// listener that it forwards to.
package player

import android.util.Pair
import source.LoadEventInfo
import source.MediaLoadData
import source.MediaPeriodId
import source.MediaSourceEventListener

class LoadEventTask(
    private val listener: Any,
    private val parameters: Pair<Int, MediaPeriodId?>,
    private val loadEventInfo: LoadEventInfo,
    private val mediaLoadData: MediaLoadData,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val target = listener as? MediaSourceEventListener ?: return
        when (kind) {
            0 -> target.onLoadStarted(parameters.first, parameters.second, loadEventInfo, mediaLoadData)
            1 -> target.onLoadCompleted(parameters.first, parameters.second, loadEventInfo, mediaLoadData)
            else -> target.onLoadCanceled(parameters.first, parameters.second, loadEventInfo, mediaLoadData)
        }
    }
}
