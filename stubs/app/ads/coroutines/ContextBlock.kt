// Compose UI's block for awaitPointerEventScope, run in the caller's context, under the renamed name
// that CoroutineUtilsKt names: run hands the event scope to the function.
package app.ads.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

class ContextBlock(
    @JvmField val context: CoroutineContext,
    private val function: Function2<Any?, Any?, Any?>,
    completion: Continuation<*>?
) {
    suspend fun run(scope: Any?): Any? = suspendCoroutine<Any?> { continuation ->
        val result = function.invoke(scope, continuation)
        if (result !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) continuation.resumeWith(Result.success(result))
    }
}
