// A view shown over the app in its own window, under the renamed name app.worker.OverlayView: the
// window manager that holds it, and hide.
package app.worker

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

class OverlayView(context: Context) : FrameLayout(context) {
    @JvmField
    val windowManager: WindowManager = context.getSystemService(WindowManager::class.java)!!

    fun hide() {
        visibility = View.GONE
    }
}
