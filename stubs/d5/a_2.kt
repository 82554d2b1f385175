// Stands in for a renamed frame callback, d5.a_2, of the IAB MRAID controller's frame watcher
// (AppItem kind 13): it counts the frames that it is told of.
package d5

import android.view.Choreographer

class a_2(@JvmField val owner: Any?) : Choreographer.FrameCallback {
    @JvmField
    var frames = 0

    override fun doFrame(frameTimeNanos: Long) {
        frames++
    }
}
