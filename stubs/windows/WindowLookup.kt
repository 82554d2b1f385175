// Stand-in for Sentry's view-to-window lookup under its renamed name: the window of the view's
// activity, if any.
package windows

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.Window

object WindowLookup {
    @JvmStatic
    fun windowOf(view: View): Window? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context.window
            context = context.baseContext
        }
        return null
    }
}
