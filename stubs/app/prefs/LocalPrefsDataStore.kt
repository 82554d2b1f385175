// A Compose preferences library's LocalPrefsDataStore (the store that PrefsScreen provides to its
// preference rows), under the name that the app imports.
package app.prefs

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

val LocalPrefsDataStore = staticCompositionLocalOf<DataStore<Preferences>> {
    error("No preferences store: LocalPrefsDataStore is provided by PrefsScreen")
}
