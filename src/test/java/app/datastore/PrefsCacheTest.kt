/*
 * Checks the start-up wipe of stored preferences and the promo flag of PrefsCache under
 * Robolectric. Each wipe case seeds the DataStore and the default SharedPreferences through
 * startWithVersion, runs the init coroutine, then reads the DataStore back: a stored version of 13
 * clears both stores and records 14, while 14 keeps them. The promo test writes through
 * PrefsCache's own methods and decodes the JSON they store.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.preference.PreferenceManager
import app.coroutines.CoroutineLauncher
import app.di.TestContainer
import app.net.syncServerVersionCode
import app.vpn2.InitCoroutine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import java.util.concurrent.TimeUnit
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsCacheTest {
    /**
     * A probe entry whose survival shows whether the wipe ran.
     */
    private val key = stringPreferencesKey("wipe_probe")

    @After
    fun stopContainer() = TestContainer.release()

    /** Stores a value in both stores under the given schema version, then runs the start-up wipe. */
    private fun startWithVersion(version: Int) = runBlocking {
        // Both values are written before the init runs, so the init sees the seeded version.
        PrefsCache.dataStore.edit { it[PrefsCache.lastKey] = version; it[key] = "kept" }
        // commit() returns only after the write, so the entry exists before the init looks at it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("p", "kept").commit()
        // The call that PrefsCache makes when it is first touched.
        CoroutineLauncher.launch(InitCoroutine(2, null, 7))
        // Returns the DataStore snapshot as the init left it.
        PrefsCache.dataStore.data.first()
    }

    @Test
    fun anOlderSchemaVersionWipesThePreferencesAndTheCurrentOneKeepsThem() {
        val wiped = startWithVersion(13)
        assertNull(wiped[key])
        assertEquals(14, wiped[PrefsCache.lastKey])
        assertNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("p", null))

        val kept = startWithVersion(14)
        assertEquals("kept", kept[key])
        // The version code that the backend reports is not the schema version: the next start keeps the data.
        runBlocking { syncServerVersionCode("5") }
        CoroutineLauncher.launch(InitCoroutine(2, null, 7))
        assertEquals("kept", runBlocking { PrefsCache.dataStore.data.first()[key] })
        assertEquals("kept", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("p", null))
    }

    @Test
    fun thePromoIsAllowedOnlyWhileItsFlagIsStoredAndEnablingStoresTheTwentyDayFlag() = runBlocking {
        PrefsCache.saveBoolean(false)
        assertEquals(false, PrefsCache.isAllowed())
        PrefsCache.saveBoolean(true)
        assertEquals(true, PrefsCache.isAllowed())

        // Removing the flag first means the decoded value can only be the one that setAllowed
        // wrote.
        PrefsCache.dataStore.edit { it.remove(PrefsCache.flagKey) }
        PrefsCache.setAllowed(true)
        val stored = PrefsCache.dataStore.data.first()
        assertEquals(true, stored[PrefsCache.pendingKey])
        // The flag is stored as a JSON string of TtlPreference<Boolean>; the !! fails the test if
        // setAllowed stored none.
        val flag = Json.decodeFromString(TtlPreference.serializer(Boolean.serializer()), stored[PrefsCache.flagKey]!!)
        assertEquals(false, flag.value)
        // The expiry must lie more than 19 days ahead, which a lifetime of about twenty days still
        // meets after the test's own run time.
        assertTrue(flag.timeToLiveMs > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(19))
    }
}
