// kotlinx.coroutines' launch in its compiled default form under the renamed name app.coroutines.b0_2.E
// (a null context or start takes the default).
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

object b0_2 {
    @JvmStatic
    fun E(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<in CoroutineScope, in Continuation<Unit>, Any?>, mask: Int): Job =
        `is`.b0_2.E(scope, context, start, block, mask)
}
