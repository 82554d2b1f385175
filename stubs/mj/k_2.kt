// Stands in for an ad SDK's utilities under the renamed name mj.k_2: o runs on the main thread, c
// the activity that a context belongs to (or the context itself).
package mj

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper

object k_2 {
    @JvmStatic
    fun o(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }

    @JvmStatic
    fun c(context: Context?, fallback: Context?): Context? {
        var current = context
        while (current is ContextWrapper && current !is Activity) current = current.baseContext
        return current as? Activity ?: context ?: fallback
    }
}
