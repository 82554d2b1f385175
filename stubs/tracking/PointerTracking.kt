// Compose UI's pointer velocity tracking under the readable name tracking.PointerTracking:
// launchInScope hands a change and its time to the tracker's callback.
package tracking

import app.callbacks.AppCallback
import input.HostEntry

object PointerTracking {
    @JvmStatic
    fun launchInScope(callback: AppCallback, change: HostEntry, time: Long) = callback.track(change, time)
}
