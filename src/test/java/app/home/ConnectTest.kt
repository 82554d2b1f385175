/*
 * Drives the home's connect through a full MainActivity under Robolectric against a local
 * BackendServer, then checks the intent sent to the VPN service. Each test pumps the main looper
 * until the app's start-up init is done, builds a HomeScreenModel from the container and sends it
 * a StartVpnEvent. Preference edits run through whileMainLooperRuns, since the app's own
 * main-thread coroutines may hold the stores' locks. Ads are switched off before each test, and
 * afterwards the ad flag and the stored country and protocol are reset before the container is
 * released.
 */
package app.home

import app.di.whileMainLooperRuns
import app.di.texts
import ads.util.SettingsKeys
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.country.CountryRepository
import app.country.DeviceGuidRepository
import java.util.concurrent.TimeUnit
import app.di.TestContainer
import android.view.View
import app.vpn.VpnProfile
import app.vpn.VpnStopReason
import backend.BackendServer
import com.cytabex.vpntube.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The home's connect: StartVpnEvent runs StartVpnCoroutine, which starts the VPN service. */
@RunWith(RobolectricTestRunner::class)
class ConnectTest {

    /** The home screens of earlier tests' activities, never destroyed, would take the messages. */
    @Before
    fun disposeEarlierScreens() = androidx.compose.runtime.Composition.live.toList().forEach { it.dispose() }

    /**
     * The ads DataStore under its qualifier; the container returns it by class without its type
     * argument, hence the cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun adPreferences() = dilookup.KoinLookup.koin().scopeRegistry.rootScope.get(DataStore::class, ads.manager.AdsModule.ADS_PREFERENCES) as DataStore<ads.preferences.AdPreferences>

    /** Ads off: a loaded banner would take the header's place; no interstitial: the last one counts as shown far ahead. */
    @Before
    fun adsOff() {
        whileMainLooperRuns { adPreferences().updateData { it.copy(adsEnabled = false, lastTimeInterstitialAdWasShown = Long.MAX_VALUE / 2) } }
    }

    @After
    fun stopContainer() {
        // TestContainer keeps DataStore singletons across containers, so the ads flag is set back
        // here.
        whileMainLooperRuns { adPreferences().updateData { it.copy(adsEnabled = true) } }
        // The stored selection outlives the container: the other tests start from none.
        whileMainLooperRuns { GlobalContext.get().get<DataStore<Preferences>>().edit { it.remove(SettingsKeys.selectedServerCountry); it.remove(SettingsKeys.vpnProto) } }
        TestContainer.release()
    }

    /**
     * Polls up to 2000 times, each time advancing the main looper by 10 ms and sleeping 10 ms, and
     * returns the first non-null value; an exception from value ends the wait at once.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(2000) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Not reached: $what")
    }

    @Test
    fun aConnectStartsTheServiceWithAProfileForTheSelectedCountry() {
        BackendServer.launch()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val koin = GlobalContext.get()
        // The splash step's init loads the device id that the connect sends.
        waitFor("the device id") { runCatching { koin.get<DeviceGuidRepository>().requireDeviceGuid() }.getOrNull() }
        val countries = koin.get<CountryRepository>()
        // Loading and selecting both write the stores, so they run off the main thread while the
        // looper turns.
        whileMainLooperRuns {
            countries.loadCountries()
            countries.selectCountry("de")
        }
        // Every dependency comes from the container, the session manager under its name.
        val model = HomeScreenModel(koin.get(), koin.get(), koin.get(), koin.get(named("CONNECTION_SESSION_MANAGER")), koin.get(),
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        model.onEvent(StartVpnEvent(activity))
        val app = activity.application
        // nextStartedService takes the next recorded service intent; while there is none, waitFor
        // keeps polling.
        val intent = waitFor("the started service") { shadowOf(app).nextStartedService }
        assertEquals("com.vv.vpn.VPNManagement.Start", intent.action)
        val profile = intent.getSerializableExtra("VPN_PROFILE_EXTRA") as VpnProfile
        assertEquals("de", profile.countryCode)
        // This test stores no protocol, and the profile's transport comes out as udp.
        assertEquals("udp", profile.transportProto)
    }

    @Test
    fun aConnectWhoseConfigRequestFailsShowsTheErrorAndAsksTheServiceToStop() {
        val backend = BackendServer.launch()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val koin = GlobalContext.get()
        // The home shows once the start's init is done.
        waitFor("the home") { texts(activity.window.decorView).find { it == "Choose a country and connect" } }
        // The backend stops only after the home shows, so the start-up init has had its answers
        // and only the connect's config request fails.
        backend.stop()
        val model = HomeScreenModel(koin.get(), koin.get(), koin.get(), koin.get(named("CONNECTION_SESSION_MANAGER")), koin.get(),
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        model.onEvent(StartVpnEvent(activity))
        val intent = waitFor("the stop request") { shadowOf(activity.application).nextStartedService }
        assertEquals("com.vv.vpn.VPNManagement.Stop", intent.action)
        assertEquals(VpnStopReason.CAN_NOT_GET_VPN_CONFIG, intent.getSerializableExtra("com.vv.vpn.VPNManagement.StopReason"))
        // The home's snackbar shows the message.
        waitFor("the message on the home") { texts(activity.window.decorView).find { it == "Could not connect. Please try again." } }
    }

    @Test
    fun aConnectToACountryWithoutAServerForTheProtocolShowsThatTheCountryIsNotAvailable() {
        BackendServer.launch()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val koin = GlobalContext.get()
        waitFor("the home") { texts(activity.window.decorView).find { it == "Choose a country and connect" } }
        // The replacement server has no Xray server in the United States: it answers VPN_SERVER_WAS_NOT_FOUND.
        whileMainLooperRuns {
            koin.get<DataStore<Preferences>>().edit { it[SettingsKeys.vpnProto] = "proto-xray" }
            koin.get<CountryRepository>().selectCountry("us")
        }
        val model = HomeScreenModel(koin.get(), koin.get(), koin.get(), koin.get(named("CONNECTION_SESSION_MANAGER")), koin.get(),
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        model.onEvent(StartVpnEvent(activity))
        val intent = waitFor("the stop request") { shadowOf(activity.application).nextStartedService }
        // The stop reason is the same as for a failed request, but the message on the home
        // differs.
        assertEquals(VpnStopReason.CAN_NOT_GET_VPN_CONFIG, intent.getSerializableExtra("com.vv.vpn.VPNManagement.StopReason"))
        val message = activity.getString(com.cytabex.vpntube.R.string.country_not_available_loading_fallback_list)
        waitFor("the message on the home") { texts(activity.window.decorView).find { it == message } }
    }
}
