// Stand-in for androidx.core's AccessibilityViewCommand under its renamed name (not served): an
// accessibility action performed on a view.
package accessibility

import android.view.View

fun interface ViewAccessibilityAction {
    fun perform(view: View, arguments: ActionArguments): Boolean
}
