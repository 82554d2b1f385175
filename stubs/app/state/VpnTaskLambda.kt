package app.state

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import topics.TopicsProvider
import topicsmodel.LoadType

/**
 * The coroutine body that `topics.TopicsProvider.fetchTopics` runs (kind 20, the only kind the
 * first commit creates; the class itself is not in the first commit): asks the provider's Topics
 * manager for the request's topics.
 */
class VpnTaskLambda(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = (target as TopicsProvider).impl.getTopics(argument as LoadType)
}
