// DataStore's preference key builders under their renamed names (j2.c_2.m = booleanPreferencesKey,
// R = stringPreferencesKey).
package j2

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object c_2 {
    @JvmStatic
    fun m(name: String) = booleanPreferencesKey(name)

    @JvmStatic
    fun R(name: String) = stringPreferencesKey(name)
}
