package d1

import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope

/** The navigator content's handling of a navigation event (kind 18): opens its screen, and the event is done. */
class d4_2(private val navigator: Navigator, private val event: ng.b_2, private val continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navigator.push(event.screen)
        cg.d_2.c.compareAndSet(event, null)
    }
}
