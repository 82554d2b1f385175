// Stand-in for Sentry's ScreenshotRecorder holder under its renamed name (Sentry is not served):
// its recorder (k), with the options, the recording flags, the root view and the capture handler.
package io.sentry.android.replay

import android.os.Handler
import android.os.Looper
import android.view.View
import io.sentry.h5_2
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class y_2 {
    @JvmField var k: Recorder? = null

    class Recorder(@JvmField val c: h5_2) {
        @JvmField val n = AtomicBoolean(false)
        @JvmField val m = AtomicBoolean(false)
        @JvmField val o = AtomicBoolean(false)
        @JvmField var g: WeakReference<View>? = null
        @JvmField var j_3: Any? = null
        @JvmField val f = Callback { }
        @JvmField val d = Handlers(Handler(Looper.getMainLooper()))

        fun interface Callback {
            fun q(screenshot: Any?)
        }

        class Handlers(@JvmField val a: Handler)
    }
}
