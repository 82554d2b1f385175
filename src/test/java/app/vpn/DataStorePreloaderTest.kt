/*
 * Builds a preferences DataStore over a path that is a directory, runs preloadEssential on it and
 * checks that it returns without throwing, and that a second DataStorePreloader over the same
 * store then reads true.
 */
package app.vpn

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataStorePreloaderTest {

    @After
    fun tearDown() = app.di.TestContainer.release()

    @Test
    fun unreadableStoreIsLoggedNotThrownAndFlagsKeepTheirDefault() = runBlocking {
        // A directory where the preferences file should be: every read fails with an IOException.
        val directory = Files.createTempDirectory("prefs").resolve("settings.preferences_pb").toFile().apply { mkdir() }
        val store = PreferenceDataStoreFactory.create { directory }
        // There is no assertion here: this line can fail the test only by throwing.
        DataStorePreloader(store, 3).preloadEssential()
        assertEquals(true, DataStorePreloader(store, 0).readValue())
    }
}
