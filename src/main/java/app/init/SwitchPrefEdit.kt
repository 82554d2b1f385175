package app.init

import androidx.datastore.preferences.core.MutablePreferences
import b5.PrefKey

/** The edit of `writeSwitchPref`: stores the switch's new state under its key. */
class SwitchPrefEdit(val key: PrefKey, val checked: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[key] = checked
    }
}
