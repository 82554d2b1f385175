/*
 * Wraps either a SendScope or a one-argument function as a FlowCollector, and the tag picks which
 * one. With tag 0, each emitted value is sent to the scope's channel as a PagingDataHolder. With
 * any other tag, the function is called with the value. Through FunctionAdapter it reports a
 * FunctionReferenceImpl that describes the wrapped target. Equality and hashing both go through
 * that reference. The tag must match the type of the function passed in, or the first cast fails
 * with ClassCastException.
 */
package app.paging.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FlowCollectorAdapter<in T>(
    private val function: Any,
    private val tag: Int
) : FlowCollector<T>, FunctionAdapter {
    /**
     * In tag 0 the value is cast to PagingDataHolder before sending, so any other value type
     * throws ClassCastException. The call suspends until the channel accepts the value.
     */
    override suspend fun emit(value: T) {
        when (tag) {
            0 -> {
                (function as SendScope).channel.send(value as PagingDataHolder)
            }
            else -> (function as Function1<Any?, *>).invoke(value)
        }
    }

    /**
     * Arity 2 counts the emitted value plus the continuation of the suspending call. The wrapped
     * target becomes the reference's receiver, so adapters built over the same target yield
     * comparable references.
     */
    override fun getFunctionDelegate(): Function<*> {
        when (tag) {
            0 -> {
                return FunctionReferenceImpl(
                    2,
                    function as SendScope,
                    SendScope::class.java,
                    "send",
                    "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                    0
                )
            }
            else -> return FunctionReferenceImpl(
                2,
                function as Function1<*, *>,
                kotlin.jvm.internal.n_2::class.java,
                "suspendConversion0",
                "invokeSuspend\$suspendConversion0(Lkotlin/jvm/functions/Function1;Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0
            )
        }
    }

    /**
     * Both branches apply the same rule. Another object equals this one only if it is both a
     * FlowCollector and a FunctionAdapter and its function delegate equals this one's. Anything
     * else is unequal.
     */
    override fun equals(other: Any?): Boolean {
        when (tag) {
            0 -> {
                if (other is FlowCollector<*> && other is FunctionAdapter)
                    return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
                else
                    return false
            }
            else -> {
                if (other is FlowCollector<*> && other is FunctionAdapter)
                    return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
                else
                    return false
            }
        }
    }

    /**
     * Hashes the same delegate that equals compares, so adapters that are equal also share a hash
     * code.
     */
    override fun hashCode(): Int {
        when (tag) {
            0 -> {
                return getFunctionDelegate().hashCode()
            }
            else -> {
                return getFunctionDelegate().hashCode()
            }
        }
    }
}
