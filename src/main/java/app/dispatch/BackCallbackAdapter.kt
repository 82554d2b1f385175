/*
 * Routes a platform back-invoked callback to one of several back handlers. The kind fixed at
 * construction decides which type target is cast to and which method is called, so a kind paired
 * with the wrong target fails with a ClassCastException.
 */
package app.dispatch

import android.window.OnBackInvokedCallback
import app.navigation.BackNavigator
import app.ui.WindowDelegate
import com.google.android.material.motion.MaterialBackHandler

class BackCallbackAdapter(
    val target: Any?,
    val kind: Int
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            0 -> {
                (target as io.bidmachine.rendering.internal.a_2).a()
            }
            1 -> {
                (target as MaterialBackHandler).handleBackInvoked()
            }
            2 -> {
                (target as BackNavigator).navigateBack()
            }
            3 -> {
                (target as WindowDelegate).handleBackPress()
            }
            4 -> {
                (target as Runnable).run()
            }
            else -> {
                // Any other kind treats target as a nullable no-argument function, so a null
                // target makes back do nothing.
                val function = target as Function0<*>?
                function?.invoke()
            }
        }
    }
}
