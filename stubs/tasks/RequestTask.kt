// Compose's bring-into-view coroutine (a compiled suspend lambda) under the renamed name
// tasks.RequestTask: hands the node's request to its parent requester.
package tasks

import kotlinx.coroutines.CoroutineScope
import requesters.Requester
import scrolling.OffsetRequest
import scrolling.ScrollRequestNode

class RequestTask(
    @JvmField val node: ScrollRequestNode,
    @JvmField val requester: Requester,
    @JvmField val request: OffsetRequest,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = requester.bringIntoView(request)
}
