/*
 * Runs one of three suspending jobs for a pointer scope and an action, chosen by tag. Tag 0 hands
 * a startup coroutine to the launcher, tag 1 runs a payload coroutine in the scope's context, and
 * any other tag wires callbacks around the action and runs a drag-settle coroutine.
 */
package app.actions

import app.ads.coroutines.ActionCallback
import app.ads.coroutines.ActionHandler
import app.ads.coroutines.Defaults
import app.ads.coroutines.DragSettleCoroutine
import app.ads.coroutines.PayloadCoroutine
import app.ads.coroutines.runInContext
import app.ads.ui.ClickCallback
import app.callbacks.FactoryFunction
import app.coroutines.CoroutineLauncher
import app.proxy.ui.StartupCoroutine
import input.PointerScope

/** Suspending block shared by several call sites; [tag] picks which one runs. */
class DatabaseCoroutine(
    private val scope: PointerScope,
    private val action: Action,
    private val tag: Int,
) {
    suspend fun run() {
        when (tag) {
            0 -> CoroutineLauncher.launchSuspend(StartupCoroutine(scope, action, null, 7))
            1 -> runInContext(scope, PayloadCoroutine(3, action, null))
            else -> {
                val vnext = Vnext(action, 0)
                val startSettings = VNextSettings(action, 0)
                val cancelSettings = VNextSettings(action, 1)
                val handler = ActionHandler(action, 15)
                val callback = ActionCallback(vnext, 0)
                val click = ClickCallback(startSettings, 1)
                val factory = FactoryFunction(11)
                val scale = Defaults.scale
                val ref = kotlin.jvm.internal.d0_2()
                // The two VNextSettings differ only in their second argument. The one built with 1
                // goes straight to the coroutine, while the one built with 0 reaches it only
                // through the click callback.
                runInContext(scope, DragSettleCoroutine(factory, ref, null, callback, handler, cancelSettings, click, null))
            }
        }
    }
}
