// Stands in for DataStore's PreferencesKt (its edit) under the renamed name jo.PrefStores; hands
// on to the served datastore-preferences-core.
package jo

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

object PrefStores {
    suspend fun edit(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit) = store.edit(transform)
}
