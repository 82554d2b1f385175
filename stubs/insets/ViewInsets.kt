// androidx's ViewCompat.onApplyWindowInsets and dispatchApplyWindowInsets: a view here applies
// no insets of its own, so both hand the insets on as they are.
package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat

object ViewInsets {
    @JvmStatic
    fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    @JvmStatic
    fun dispatchInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
}
