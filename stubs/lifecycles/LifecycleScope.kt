// Stands in for androidx.lifecycle's LifecycleCoroutineScopeImpl under the renamed name
// lifecycles.LifecycleScope: a scope tied to a lifecycle, cancelled when it is destroyed.
package lifecycles

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class LifecycleScope(@JvmField val lifecycle: Lifecycle, override val coroutineContext: CoroutineContext) :
    CoroutineScope, LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel(null)
        }
    }
}
