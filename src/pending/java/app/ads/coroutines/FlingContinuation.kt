/*
 * Holds the suspended state of CompositeDelegate.bindClient. The delegate, refs, scrollable node,
 * last result and resume label stay in these fields between suspensions.
 */
package app.ads.coroutines

import continuations.ContinuationBase
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Continuation of [CompositeDelegate.bindClient], keeping its locals between suspensions.
 */
class FlingContinuation(
    completion: Continuation<Any?>?
) : ContinuationBase(completion) {

    @JvmField var delegate: CompositeDelegate? = null
    @JvmField var pointerState: Ref.ObjectRef<Any?>? = null
    @JvmField var target: kotlin.jvm.internal.b0_2? = null
    @JvmField var logic: ScrollableNode? = null
    @JvmField var animation: Ref.ObjectRef<Any?>? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this frame as a resume; runFling reads this same convention
        // by clearing the bit. The arguments are null and zero, so the state needed to continue
        // comes only from this frame's fields.
        label = label or Int.MIN_VALUE
        return CompositeDelegate.bindClient(null, null, null, null, null, 0L, this)
    }
}
