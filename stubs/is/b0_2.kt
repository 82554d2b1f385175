// kotlinx.coroutines' launch in its compiled default form under the renamed name is.b0_2.E (for a
// compiled block or a suspend function type).
package `is`

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object b0_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun E(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

    /** The same launch for a block written as a suspend function type (a compiled lambda class). */
    @JvmStatic
    @JvmName("launchTyped")
    fun E(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }
}
