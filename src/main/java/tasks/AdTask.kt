package tasks

import ads.wrapper.AbstractAdWrapper
import kotlinx.coroutines.CoroutineScope

/**
 * The ad tasks that the merged AdBridge launches in an ad's scope: kind 12, on a rewarded video's
 * close, frees the shown ad.
 */
class AdTask(private val kind: Int, private val wrapper: Any?, private val argument: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (wrapper as AbstractAdWrapper).release()
    }
}
