// androidx.core's view-tree parent lookup under the renamed name views.ViewHelper.getParent.
package views

import android.view.View
import android.view.ViewParent

object ViewHelper {
    @JvmStatic
    fun getParent(view: View): ViewParent? = view.parent
}
