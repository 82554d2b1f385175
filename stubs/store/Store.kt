// Stands in for DataStore's DataStoreImpl internals (renamed store.Store): its process coordinator,
// its read of the stored state and its in-memory state cache.
package store

import storage.ProcessCoordinator

interface Store {
    val state: StateCache

    fun coordinator(): ProcessCoordinator

    suspend fun readState(requireLock: Boolean): StoreState

    class StateCache {
        @Volatile
        var current: StoreState? = null

        fun update(value: StoreState) {
            current = value
        }
    }
}
