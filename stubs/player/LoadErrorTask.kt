// Media3's MediaSourceList forwarding of a load error.
package player

import android.util.Pair
import java.io.IOException
import source.LoadEventInfo
import source.MediaLoadData
import source.MediaPeriodId
import source.MediaSourceEventListener

class LoadErrorTask(
    private val listener: Any,
    private val parameters: Pair<Int, MediaPeriodId?>,
    private val loadEventInfo: LoadEventInfo,
    private val mediaLoadData: MediaLoadData,
    private val error: IOException,
    private val wasCanceled: Boolean,
    private val kind: Int,
) : Runnable {
    override fun run() {
        (listener as? MediaSourceEventListener)?.onLoadError(parameters.first, parameters.second, loadEventInfo, mediaLoadData, error, wasCanceled)
    }
}
