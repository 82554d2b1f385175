// A helper of views in their own windows under the renamed name windows.WindowManagerHelper:
// removeFromWindow detaches the view's content before its window goes.
package windows

import android.view.View
import android.view.ViewGroup

object WindowManagerHelper {
    @JvmStatic
    fun removeFromWindow(view: View, reason: Any?) {
        (view as? ViewGroup)?.removeAllViews()
    }
}
