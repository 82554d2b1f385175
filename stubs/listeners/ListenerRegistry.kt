// A renamed library's listener registry (listeners.ListenerRegistry): its listeners by key,
// guarded by its lock.
package listeners

import java.util.concurrent.locks.ReentrantLock

class ListenerRegistry {
    @JvmField
    val lock = ReentrantLock()

    @JvmField
    val listeners: MutableMap<Any, Listener> = LinkedHashMap()
}
