// The child block of kotlinx.coroutines' ChannelFlowTransformLatest under its renamed name: runs
// the transform of [owner] for [value] into [collector] (app/datastore/ScopedFlowCollector).
package ms

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class h_2(
    private val owner: j,
    private val collector: FlowCollector<*>,
    private val value: Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.transform(collector as FlowCollector<Any?>, value)
}
