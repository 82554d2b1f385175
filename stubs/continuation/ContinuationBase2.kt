// Stands in for kotlin-stdlib's SuspendLambda under the renamed name continuation.ContinuationBase2,
// in the shape that its subclasses override (create with any continuation, invokeSuspend with the
// plain result). Its subclasses' bodies don't suspend: a resume runs the body and hands its result
// (or failure) to the completion.
package continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class ContinuationBase2(@JvmField val arity: Int, @JvmField val completion: Continuation<*>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun create(value: Any?, continuation: Continuation<*>): Continuation<*>

    abstract fun invokeSuspend(result: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        (completion as Continuation<Any?>?)?.resumeWith(outcome)
    }
}
