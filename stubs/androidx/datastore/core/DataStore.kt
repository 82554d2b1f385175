// Stand-in for androidx.datastore:datastore-core's DataStore (not served by Maven Central):
// the members that the app's code calls.
package androidx.datastore.core

import kotlinx.coroutines.flow.Flow

public interface DataStore<T> {
    /** The stored value: the current one first, then each new one after an update. */
    public val data: Flow<T>

    /** Replaces the stored value with what transform makes of the current one, and returns it. */
    public suspend fun updateData(transform: suspend (t: T) -> T): T
}
