/*
 * Drives MainActivity under Robolectric against the local backend and checks the home screen by
 * polling the texts in its view tree. Both tests read the ads DataStore from the Koin root scope.
 * The @Before turns ads off, the banner test turns them back on before it launches, and the @After
 * turns them on again and then releases the container. The connection test changes the
 * VpnController's status directly instead of connecting.
 */
package app.home

import app.di.whileMainLooperRuns
import app.di.texts
import app.di.waitUntil
import android.view.View
import ads.manager.AdsModule
import ads.preferences.AdPreferences
import androidx.datastore.core.DataStore
import app.di.TestContainer
import app.vpn.VpnController
import com.vv.vpn.VPNStatus
import backend.BackendServer
import com.cytabex.vpntube.MainActivity
import dilookup.KoinLookup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The first start through MainActivity goes from the splash to the home screen. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /**
     * The cast is unchecked because Koin returns the raw DataStore under the
     * AdsModule.ADS_PREFERENCES qualifier; each call looks it up in the container that is current
     * at that moment.
     */
    @Suppress("UNCHECKED_CAST")
    private fun adPreferences() = KoinLookup.koin().scopeRegistry.rootScope.get(DataStore::class, AdsModule.ADS_PREFERENCES) as DataStore<AdPreferences>

    /** Ads off but in the banner test: a loaded banner takes the header's place. */
    @Before
    fun adsOff() {
        // This is written before any activity is built, so the first start reads ads as off.
        whileMainLooperRuns { adPreferences().updateData { it.copy(adsEnabled = false) } }
    }

    @After
    fun stopContainer() {
        whileMainLooperRuns { adPreferences().updateData { it.copy(adsEnabled = true) } }
        // The release comes after the ads write, because that write still needs the container's
        // DataStore.
        TestContainer.release()
    }

    @Test
    fun aFirstStartGoesFromTheSplashToHomeWithTheSelectedCountryAndTrafficOnlyWhileConnected() {
        // The backend is up before the activity starts, since the start runs the init against it.
        BackendServer.launch()
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        waitUntil(root, "the home screen") { "Choose a country and connect" in texts(root) }
        waitUntil(root, "the selected country") { texts(root).any { it.contains("United States") } }
        // Disconnected: the four traffic figures are placeholders.
        waitUntil(root, "the traffic placeholders") { texts(root).count { it == "---" } == 4 }
        // Once the VPN reports a connection, the home shows the figures instead.
        KoinLookup.koin().scopeRegistry.rootScope.get(VpnController::class, null).setStatus(VPNStatus.Connected("udp"))
        // Both conditions must hold together: all four placeholders are gone and a zero rate is
        // shown, so a screen still in mid-update does not pass.
        waitUntil(root, "the traffic figures") { "---" !in texts(root) && "0 bit/s" in texts(root) }
    }

    @Test
    fun aLoadedBannerTakesTheHeadersPlace() {
        // This overrides the @Before so that this start sees ads on.
        whileMainLooperRuns { adPreferences().updateData { it.copy(adsEnabled = true) } }
        BackendServer.launch()
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        // Both halves are needed: the banner's "Ad" text shows and the header text is gone, so the
        // banner has replaced the header rather than sitting beside it.
        waitUntil(root, "the banner instead of the header") { "Ad" in texts(root) && "Choose a country and connect" !in texts(root) }
    }
}
