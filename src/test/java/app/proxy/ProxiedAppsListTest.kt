/*
 * Installs three packages in Robolectric's package manager and saves an app list that marks two of
 * them proxied. It sets the proxy mode to Custom in PrefsCache's DataStore and reads back what
 * InternetCheckCoroutine.live returns for the VPN start. The teardown writes Global and saves a
 * null list before it releases the container.
 */
package app.proxy

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.ads.coroutines.InternetCheckCoroutine
import app.country.AppItem
import app.country.InstalledAppsRepository
import app.data.DataHelpers
import app.datastore.PrefsCache
import app.di.TestContainer
import ads.util.SettingsKeys
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The VPN start reads the proxy mode and the proxied apps under the keys that the app list saves. */
@RunWith(RobolectricTestRunner::class)
class ProxiedAppsListTest {

    /** Back to the start-up default (Global, no list): the store outlives the test. */
    @After
    fun stopContainer() {
        runBlocking {
            DataHelpers.writeValue(PrefsCache.dataStore, SettingsKeys.proxyMode, "Global")
            PrefsCache.saveListUnexpiring(null)
        }
        TestContainer.release()
    }

    /**
     * Only the package name is set, matching the empty labels and zero flags in the saved list.
     */
    private fun install(name: String) {
        val info = PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name }
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
    }

    @Test
    fun theVpnStartRoutesOnlyTheAppsThatTheSavedListMarksInCustomMode() = runBlocking {
        listOf("org.example.one", "org.example.two", "org.example.three").forEach(::install)
        // org.example.three is installed but saved unproxied, so it must not come back proxied.
        InstalledAppsRepository().emitApps(listOf(
            AppItem(appLabel = "", packageName = "org.example.one", flags = 0, proxied = true),
            AppItem(appLabel = "", packageName = "org.example.two", flags = 0, proxied = true),
            AppItem(appLabel = "", packageName = "org.example.three", flags = 0, proxied = false),
        ))
        DataHelpers.writeValue(PrefsCache.dataStore, SettingsKeys.proxyMode, "Custom")

        val (mode, apps) = InternetCheckCoroutine().live()
        assertEquals("Custom", mode)
        // Only proxied entries are compared, and they are sorted, so the check does not depend on
        // the order in which live returns them.
        assertEquals(listOf("org.example.one", "org.example.two"), apps.filter { it.proxied }.map { it.packageName }.sorted())
    }
}
