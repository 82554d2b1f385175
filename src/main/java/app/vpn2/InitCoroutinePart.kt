package app.vpn2

import androidx.datastore.preferences.core.edit
import androidx.preference.PreferenceManager
import app.bootstrap.AppContext
import app.data.DataHelpers
import app.datastore.PrefsCache
import kotlinx.coroutines.CoroutineScope

// The start-up wipe, moved out of app/vpn2/InitCoroutine.kt so that it builds before that file
// can (it needs ads/util/DeviceManager and app/selfip/SelfIpFetcher); it goes back when the file
// comes in.

internal suspend fun CoroutineScope.clearPreferences() {
    // A missing key reads as -1, so a store that never saved a value is also wiped.
    val version = DataHelpers.readFlowValue(PrefsCache.dataStore.data, PrefsCache.lastKey, -1)
    // Stored data is kept only when the saved value is 14; otherwise both stores are wiped.
    if (version == 14) {
        return
    }
    // The DataStore is cleared before the default shared preferences. apply() updates memory at
    // once and writes to disk in the background.
    // The wipe stores the current version 14 after clearing (the edit body of AppItem variant
    // 16), so the next start keeps the data.
    val versionKey = PrefsCache.lastKey
    PrefsCache.dataStore.edit { it.clear(); it[versionKey] = 14 }
    val preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.app)
    val editor = preferences.edit()
    editor.clear()
    editor.apply()
}

