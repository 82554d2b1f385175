// Stand-in for a Compose foundation suspend lambda under its renamed name: drains the scroll
// events until their channel closes.
package scrolling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

class EventDrainBlock(val kind: Int, val channel: ReceiveChannel<Any?>, val completion: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        for (event in channel) { /* consumed */ }
        return Unit
    }
}
