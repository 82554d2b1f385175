package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows a toast from any thread: it is posted to the main thread. */
object Toaster {
    fun show(context: Context, text: String, duration: Int) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, duration).show() }
    }
}
