// Stand-in for Sentry's screenshot capture under its renamed name (Sentry is not served): it marks
// the screen as captured.
package capture

import android.view.View
import android.view.Window
import io.sentry.android.replay.y_2

class ViewCaptureTask(val recorder: y_2.Recorder, val window: Window, val root: View, val kind: Int) : Runnable {
    override fun run() {
        recorder.m.set(true)
    }
}
