/*
 * Checks CachedValueFlow kind 3 over a Preferences DataStore in a temporary directory, with a
 * plain Application as the app class. A JSON-encoded TtlPreference is read back while its deadline
 * is in the future or is 0. Once the deadline has passed, the flow gives the fallback true and
 * removes the key from the store.
 */
package app.datastore

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.nio.file.Files
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CachedValueFlowTest {

    @After
    fun tearDown() = app.di.TestContainer.release()

    @Test
    fun valueIsReadBeforeItsDeadlineAndDroppedAfter() = runBlocking {
        // A new temporary directory each run means the store starts empty.
        val store = PreferenceDataStoreFactory.create { Files.createTempDirectory("ttl").resolve("t.preferences_pb").toFile() }
        val key = stringPreferencesKey("0x42")
        // Stores the entry as the JSON text that CachedValueFlow decodes.
        suspend fun save(entry: TtlPreference<Boolean>) =
            store.edit { it[key] = Json.encodeToString(TtlPreference.serializer(Boolean.serializer()), entry) }
        // Kind 3 reads a Boolean whose fallback is true.
        @Suppress("UNCHECKED_CAST")
        suspend fun read() = (CachedValueFlow(store.data, key, store, 3) as Flow<Any?>).first()

        save(TtlPreference(false, System.currentTimeMillis() + 60_000))
        assertEquals(false, read())
        // A deadline of 0 counts as no expiry: the stored false comes back, not the fallback.
        save(TtlPreference(false, 0L))
        assertEquals(false, read())

        // One millisecond in the past is enough for the entry to count as expired.
        save(TtlPreference(false, System.currentTimeMillis() - 1))
        assertEquals(true, read())
        // The expired entry is removed from the store.
        assertNull(store.data.first()[key])
    }
}
