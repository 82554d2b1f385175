// Stands in for androidx DataStore's preference-key factories (PreferencesKeys: stringKey,
// booleanKey) under the renamed name keyevent.PreferenceUtils; they hand on to the served ones.
package keyevent

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceUtils {
    @JvmStatic
    fun stringKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)

    @JvmStatic
    fun booleanKey(name: String): Preferences.Key<Boolean> = booleanPreferencesKey(name)
}
