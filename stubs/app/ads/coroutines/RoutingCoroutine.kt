// Compose foundation's mouse-wheel scroll receiver (a suspend lambda) under the renamed name that
// ContentLambda launches: it takes the container's events while it listens, noting when each came.
package app.ads.coroutines

import kotlin.coroutines.Continuation

class RoutingCoroutine(private val container: LibContainer, completion: Continuation<*>?) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = {
            val events = container.events
            if (events != null) {
                for (event in events) container.lastEventTime = System.currentTimeMillis()
            }
            container.listening = false
        }
        return (body as Function1<Continuation<Unit>, Any?>).invoke(continuation as Continuation<Unit>)
    }
}
