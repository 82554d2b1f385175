// A renamed compiled suspend lambda (service.DeferredTask; runBlocking's start block): runs the
// block and completes the holder with its result or failure.
package service

import coroutinetools.CompletionHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DeferredTask(
    @JvmField val holder: CompletionHolder,
    @JvmField val block: Function2<*, *, *>,
    @JvmField val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            holder.complete((block as suspend CoroutineScope.() -> Any?).invoke(scope))
        } catch (e: Throwable) {
            holder.completeExceptionally(e)
        }
    }
}
