package app.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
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

    /** The first value that flow gives, or default when the store can't be read (IOException). */
    @JvmStatic
    suspend fun collectLastSafely(flow: Flow<*>, default: Any?): Any? =
        flow.catch { e -> if (e is IOException) emit(null) else throw e }.first() ?: default

    /** The value stored under key in the first preferences that flow gives, or default (as [collectSafely]). */
    @JvmStatic
    suspend fun <T> readFlowValue(flow: Flow<Preferences>, key: Preferences.Key<T>, default: T): T =
        collectSafely(flow, key, default)

    /** The value stored under key in the store, or default (as [collectSafely]). */
    @JvmStatic
    suspend fun <T> readValue(store: DataStore<Preferences>, key: Preferences.Key<T>, default: T): T =
        collectSafely(store.data, key, default)

    /** Stores value under key. */
    @JvmStatic
    suspend fun <T> writeValue(store: DataStore<Preferences>, key: Preferences.Key<T>, value: T) {
        store.edit { it[key] = value }
    }

    @JvmStatic
    suspend fun fetchWithRequest(store: DataStore<Preferences>, key: Preferences.Key<String>, value: String) =
        writeValue(store, key, value)

    /**
     * WorkManager's Data from its stored form (a count, then each key and value, as an object
     * stream writes them); a blob that can't be read gives no values.
     */
    @JvmStatic
    fun fromByteArray(bytes: ByteArray?): Map<String, Any?> {
        val values = LinkedHashMap<String, Any?>()
        if (bytes == null || bytes.isEmpty()) return values
        try {
            java.io.ObjectInputStream(java.io.ByteArrayInputStream(bytes)).use { input ->
                repeat(input.readInt()) { values[input.readUTF()] = input.readObject() }
            }
        } catch (e: Exception) {
            if (e !is IOException && e !is ClassNotFoundException) throw e
        }
        return values
    }

    /** A URL's origin: its scheme and host, with the port when it names one. */
    @JvmStatic
    fun getOrigin(url: java.net.URL): String =
        url.protocol + "://" + url.host + (if (url.port != -1) ":" + url.port else "")
}
