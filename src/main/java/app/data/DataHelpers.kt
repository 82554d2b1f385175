package app.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.io.IOException

object DataHelpers {
    /**
     * The value stored under key in the first preferences that flow gives, or default when none
     * is stored. A store that can't be read (IOException) counts as empty.
     */
    @JvmStatic
    suspend fun <T> collectSafely(flow: Flow<Preferences>, key: Preferences.Key<T>, default: T): T =
        flow.catch { e -> if (e is IOException) emit(emptyPreferences()) else throw e }
            .map { it[key] ?: default }
            .first()
}
