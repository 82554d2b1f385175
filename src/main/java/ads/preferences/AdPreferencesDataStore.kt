/*
 * Exposes a DataStore of AdPreferences on every Context, stored in the file remote_ad_preferences
 * and encoded by AdPreferencesSerializer, plus a helper that edits it synchronously. Corrupt
 * contents are replaced by a default AdPreferences.
 */
@file:JvmName("AdPreferencesDataStore")

package ads.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

internal val Context.adPreferenceDataStore: DataStore<AdPreferences> by dataStore(
    fileName = "remote_ad_preferences",
    serializer = AdPreferencesSerializer(),
    corruptionHandler = ReplaceFileCorruptionHandler { AdPreferences() },
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
)

// Applies the transform and blocks the caller until the new value is stored.
internal fun DataStore<AdPreferences>.editPreferences(transform: suspend (AdPreferences) -> AdPreferences) {
    // The calling thread waits here until updateData has written the file, even when called from
    // the main thread.
    runBlocking(Dispatchers.IO) {
        updateData(transform)
    }
}
