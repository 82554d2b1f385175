/*
 * Continuation for GestureDetector.awaitSettle: on resume it stores the result, sets the sign bit
 * of labelBits and calls awaitSettle again with itself, so the suspended call continues from
 * there.
 */
package app.ads.coroutines

import fp.c_2
import kotlin.jvm.internal.Ref

class SettleContinuation(
    val owner: GestureDetector,
    continuation: c_2
) : c_2(continuation) {

    var result: Any? = null
    var offset: Ref.LongRef? = null
    var labelBits: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value
        this.labelBits = this.labelBits or Int.MIN_VALUE
        return owner.awaitSettle(0L, this)
    }
}
