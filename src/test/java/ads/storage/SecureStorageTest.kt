/*
 * Checks SecureStorage over a raw SharedPreferences file: the first build wipes what was stored
 * before and leaves a marker, so a later build keeps new entries. Values written through it are
 * kept without their plain text and read back until their lifetime runs out; a read after that
 * returns null and removes the raw entry.
 */
package ads.storage

import android.content.Context
import org.robolectric.RuntimeEnvironment
import dicontext.AppKoinContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecureStorageTest {

    @After
    fun stopContainer() {
        // Only the Koin reference is reset here; the test's preferences file is not cleared.
        AppKoinContext.koin = null
    }

    @Test
    fun oldDataIsWipedOnceAndValuesAreSealedUntilTheyExpire() {
        val context = RuntimeEnvironment.getApplication() as Context
        val raw = context.getSharedPreferences("secure_test", Context.MODE_PRIVATE)
        raw.edit().putString("old", "x").commit()
        val storage = SecureStorage(raw)
        // No PREF_VERSION_28 marker: the old data went, the marker stays for the next start.
        assertFalse(raw.contains("old"))
        raw.edit().putString("kept", "y").commit()
        SecureStorage(raw)
        assertEquals("y", raw.getString("kept", null))

        // The value is stored sealed, so the raw entry does not hold "abc", yet getString returns
        // it while 60_000 has not passed.
        storage.writeValue("token", "abc", 60_000, true)
        assertFalse(raw.getString("token", null)!!.contains("abc"))
        assertEquals("abc", storage.getString("token", null))

        // Written again with a lifetime of 1; after sleeping 5 the value has expired, so the read
        // gives null.
        storage.writeValue("token", "abc", 1, true)
        Thread.sleep(5)
        assertNull(storage.getString("token", null))
        assertFalse(raw.contains("token"))
    }
}
