package app.init

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** The edit of `writeSwitchPref`: stores the switch's new state under its key. */
class SwitchPrefEdit(val key: Preferences.Key<Boolean>, val checked: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[key] = checked
    }
}
