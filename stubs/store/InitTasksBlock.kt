// Stands in for DataStore's compiled init block (renamed store.InitTasksBlock): under the
// coordinator's lock, runs the init tasks of its AdCacheController (variant 10), then reads the state.
package store

import ad.measurement.AdCacheController
import kotlin.coroutines.Continuation

class InitTasksBlock(
    @JvmField val store: Store,
    @JvmField val controller: AdCacheController,
    @JvmField val completion: Continuation<*>?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Each init task is handed the store, through which it updates the data.
        for (task in controller.tertiary as List<*>) {
            (task as suspend (Any?) -> Any?).invoke(store)
        }
        return store.readState(true)
    }
}
