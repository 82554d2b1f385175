/*
 * Continuation whose invokeSuspend stores the result, sets the sign bit of label, and calls
 * b0.n3_2.g again, passing itself.
 */
package app.ads.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class SuspendContinuation(continuation: Continuation<Any?>?) : fp.c_2(continuation) {
    @JvmField
    var objectRef: Ref.ObjectRef<Any?>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return b0.n3_2.g(null, null, this)
    }
}
