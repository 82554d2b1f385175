// androidx.core's ViewCompat under the renamed name m4.h0_2: n sets a view's window insets listener.
package m4

import android.view.View

object h0_2 {
    @JvmStatic
    fun n(view: View, listener: View.OnApplyWindowInsetsListener?) = view.setOnApplyWindowInsetsListener(listener)
}
