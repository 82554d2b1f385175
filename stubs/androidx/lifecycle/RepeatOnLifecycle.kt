// Stand-in for androidx.lifecycle's repeatOnLifecycle (lifecycle-runtime, an AAR): runs [block]
// each time the owner reaches [state] and cancels it when the owner drops below it.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun LifecycleOwner.repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    coroutineScope {
        withContext(Dispatchers.Main.immediate) {
            var job: Job? = null
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.upTo(state)) job = this@coroutineScope.launch(block = block)
                else if (event == Lifecycle.Event.downFrom(state)) { job?.cancel(); job = null }
                else if (event == Lifecycle.Event.ON_DESTROY) job?.cancel()
            }
            lifecycle.addObserver(observer)
            try {
                // This waits until the caller is cancelled; in AndroidX the call also returns once
                // the lifecycle reaches DESTROYED.
                suspendCancellableCoroutine<Unit> { }
            } finally {
                lifecycle.removeObserver(observer)
            }
        }
    }
}
