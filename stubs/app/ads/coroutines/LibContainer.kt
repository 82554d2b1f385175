// Compose foundation's mouse-wheel scroll node under the renamed name that ContentLambda names: the
// test that starts it, whether it listens, its event channel, the time of the last event and its
// coroutine scope.
package app.ads.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class LibContainer(@JvmField val startPredicate: Function1<Any?, Any?>, private val scope: CoroutineScope) {
    @JvmField
    var lastEventTime = 0L

    @JvmField
    var listening = false

    @JvmField
    var events: Channel<Any?>? = null

    fun coroutineScope(): CoroutineScope = scope
}
