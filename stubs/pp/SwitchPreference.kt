// A Compose preferences library's switch preference in its compiled form, under the renamed name
// pp.switchPreference: a row with the title, the summary and a switch that shows the boolean
// stored under [key] in [dataStore] or LocalPrefsDataStore (else [defaultValue]) and stores each change.
package pp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.prefs.LocalPrefsDataStore
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
fun switchPreference(
    key: Preferences.Key<*>?,
    title: String,
    summary: String?,
    defaultValue: Boolean,
    dataStore: DataStore<Preferences>?,
    composer: g1.o_2?,
    changed: Int,
    defaults: Int,
) {
    val booleanKey = key as Preferences.Key<Boolean>
    val store = dataStore ?: LocalPrefsDataStore.current
    val scope = rememberCoroutineScope()
    val checked = store.data.collectAsState(null).value?.get(booleanKey) ?: defaultValue
    Row(Modifier.fillMaxWidth()) {
        Column(Modifier.weight(1f)) {
            Text(title)
            if (summary != null) Text(summary)
        }
        Switch(checked, { value -> scope.launch { store.edit { it[booleanKey] = value } } })
    }
}
