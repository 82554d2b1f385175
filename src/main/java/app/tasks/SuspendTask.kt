package app.tasks

import app.ui.state.PendingState
import app.vpn.VpnSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The suspend lambdas that the home's connect launches (DispatchTask kind 13): kind 25 starts the
 * VPN session, kind 26 puts the state back to pending.
 */
class SuspendTask(private val kind: Int, private val target: Any?, completion: Continuation<*>?) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        if (kind == 25) {
            (target as VpnSession).start()
        } else {
            (target as MutableStateFlow<Any?>).value = PendingState(null)
        }
        return Unit
    }
}
