package subscriptions

import kotlinx.coroutines.flow.Flow

/** Subscribes to a repository's events. */
class EventSubscriber(@JvmField val repository: EventSource) {
    fun interface EventSource {
        fun events(): Flow<Any?>
    }
}
