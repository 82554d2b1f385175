// androidx.core's ViewCompat insets animation under the renamed name m4.q0_2: a its shared instance,
// r sets a view's insets animation callback (API 30 and up).
package m4

import android.os.Build
import android.view.View
import android.view.WindowInsetsAnimation

object q0_2 {
    @JvmField
    val a: q0_2 = q0_2

    @JvmStatic
    fun r(view: View, callback: Any?) {
        if (Build.VERSION.SDK_INT >= 30) view.setWindowInsetsAnimationCallback(callback as? WindowInsetsAnimation.Callback)
    }
}
