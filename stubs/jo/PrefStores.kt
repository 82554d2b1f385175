// Stands in for DataStore's PreferencesKt (its edit) under the renamed name jo.PrefStores; hands
// on to the served datastore-preferences-core.
package jo

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import w4.PrefStore

object PrefStores {
    suspend fun edit(store: PrefStore, transform: suspend (MutablePreferences) -> Unit) = store.edit(transform)
}
