// Stand-in for concurrent-futures-ktx's suspend block under its renamed name: runs the block and
// completes the future with its result.
package adapters

import completers.FutureCompleter
import kotlinx.coroutines.CoroutineScope

class CompleterBlock(val block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>?, val completer: FutureCompleter<Any?>, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        completer.set((block as (suspend (CoroutineScope) -> Any?)?)?.invoke(scope))
    }
}
