package app.home

import app.di.whileMainLooperRuns
import app.di.texts
import ads.manager.AdsModule
import ads.preferences.AdPreferences
import ads.service.AdsService as AdsDebugTools
import ads.dto.AdsSettingsDTO
import ads.manager.AdsManager
import ads.wrapper.AbstractAdWrapper
import adloading.AdLoader
import service.AdsService
import ads.storage.SecureStorage
import ads.util.SettingsKeys
import android.content.Intent
import android.os.ParcelFileDescriptor
import app.bootstrap.AppContext
import java.io.File
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.country.CountryRepository
import app.country.DeviceGuidRepository
import app.di.TestContainer
import app.vpn.VpnController
import app.vpn.VpnStopReason
import backend.BackendServer
import cafe.adriel.voyager.core.model.ScreenModelStore
import com.cytabex.vpntube.MainActivity
import com.vv.vpn.ShadowVpnBuilder
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import dilookup.KoinLookup
import app.vpn.VpnProfile
import app.alerts.AlertPlayer
import com.vv.vpn.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The home's connect button: connect to the selected country, the status as the service reports it, disconnect. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class ConnectionFromHomeTest {

    @Suppress("UNCHECKED_CAST")
    private fun adPreferences() =
        KoinLookup.koin().scopeRegistry.rootScope.get(DataStore::class, AdsModule.ADS_PREFERENCES) as DataStore<AdPreferences>

    private fun preferences() = GlobalContext.get().get<DataStore<Preferences>>()

    /** The home screens of earlier tests' activities, never destroyed, would take the messages. */
    @Before
    fun disposeEarlierScreens() = androidx.compose.runtime.Composition.live.toList().forEach { it.dispose() }

    /** Ads off, and no interstitial in the way of a connect or a stop: the last one counts as shown far ahead. */
    @Before
    fun adsOff() {
        whileMainLooperRuns {
            adPreferences().updateData { it.copy(adsEnabled = false, lastTimeInterstitialAdWasShown = Long.MAX_VALUE / 2) }
        }
    }

    @After
    fun stopContainer() {
        whileMainLooperRuns {
            adPreferences().updateData { it.copy(adsEnabled = true) }
            preferences().edit { it.remove(SettingsKeys.vpnProto); it.remove(SettingsKeys.selectedServerCountry) }
        }
        TestContainer.release()
    }

    private fun find(view: View, match: (String) -> Boolean): View? = when {
        view is TextView && match(view.text.toString()) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun View.findViewsWithText(description: String): View? =
        ArrayList<View>().also { findViewsWithText(it, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull()

    private fun tap(root: View, text: String) = tap(find(root) { it == text } ?: throw AssertionError("No $text on ${texts(root)}"))

    private fun tap(target: View) {
        var view = target
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    private fun <T> waitFor(root: View, what: String, value: () -> T?): T {
        repeat(1500) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Not reached: $what; the screen shows ${texts(root)}")
    }

    private fun waitUntil(root: View, what: String, done: () -> Boolean) = waitFor(root, what) { done().takeIf { it } }

    private fun nextService(root: View, action: String): Intent = waitFor(root, action) {
        generateSequence { shadowOf(root.context.applicationContext as android.app.Application).nextStartedService }
            .firstOrNull { it.action == action }
    }

    @Test
    fun theRingConnectsToTheSelectedCountryShowsTheStatusAndDisconnectsTwice() {
        BackendServer.launch()
        // The OpenVPN binary stand-in where the app looks for the packaged binary.
        val nativeDir = File(AppContext.app.cacheDir, "lib").apply { mkdirs() }
        AppContext.app.applicationInfo.nativeLibraryDir = nativeDir.absolutePath
        File("stubs/ovpn/openvpn").copyTo(File(nativeDir, "libovpnexec.so"), overwrite = true).setExecutable(true)
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        waitUntil(root, "the home screen") { "Choose a country and connect" in texts(root) }
        val controller = GlobalContext.get().get<VpnController>()
        for ((connects, triple) in listOf(Triple("proto-xray", "nl", "xray"), Triple("proto-ovpn", "de", "ovpn")).withIndex()) {
            val (protocol, country, backEnd) = triple
            whileMainLooperRuns {
                preferences().edit { it[SettingsKeys.vpnProto] = protocol }
                GlobalContext.get().get<CountryRepository>().selectCountry(country)
            }
            tap(root, "Traffic")
            val start = nextService(root, "com.vv.vpn.VPNManagement.Start")
            assertEquals(VPNStatus.Connecting, controller.state.value)
            assertEquals(country, (start.getSerializableExtra("VPN_PROFILE_EXTRA") as VpnProfile).countryCode)
            val service = Robolectric.buildService(MyVpnService::class.java, start).create().startCommand(0, 1).get()
            // Connected as the service reports it: the figures replace the placeholders.
            waitUntil(root, "the connected status") { controller.state.value == VPNStatus.Connected(backEnd) && "---" !in texts(root) }
            // Each connect plays the connected sound, the process's first one too.
            waitUntil(root, "the connected sound") { AlertPlayer.shared().soundPool?.let { shadowOf(it).getResourcePlaybacks(R.raw.vpn_alert_connected).size } == connects + 1 }
            if (backEnd == "xray") {
                // The counters show the traffic that the tunnel reports, the ring what is left of the 500 MB allowance.
                ShadowVpnBuilder.tunWriter!!.let { ParcelFileDescriptor.AutoCloseOutputStream(it).write(ByteArray(300)) }
                waitUntil(root, "the counted traffic") { "300 B" in texts(root) && "500.0 MB" in texts(root) }
            }

            tap(root, "Traffic")
            val stop = nextService(root, "com.vv.vpn.VPNManagement.Stop")
            assertEquals(VpnStopReason.USER_REQUEST, stop.getSerializableExtra("com.vv.vpn.VPNManagement.StopReason"))
            service.onStartCommand(stop, 0, 2)
            waitUntil(root, "the disconnected status") { controller.state.value is VPNStatus.Disconnected && texts(root).count { it == "---" } == 4 }
        }
    }

    private val adsManager get() = GlobalContext.get().get<AdsService>()

    /** The ad manager's own field [name] (its ad settings, its networks' providers). */
    private fun adsManagerField(name: String) = AdsManager::class.java.getDeclaredField(name).apply { isAccessible = true }

    /**
     * As once the interstitials' minimum gap has passed: the last show, stored as it opened, goes
     * back to none, and an interstitial has loaded again (a second after the last one closed).
     */
    private fun gapPassed(root: View) {
        waitUntil(root, "the stored show") { runBlocking { adPreferences().data.first() }.lastTimeInterstitialAdWasShown in 1 until Long.MAX_VALUE / 2 }
        whileMainLooperRuns { adPreferences().updateData { it.copy(lastTimeInterstitialAdWasShown = 0) } }
        @Suppress("UNCHECKED_CAST")
        val providers = adsManagerField("providers").get(adsManager) as List<AdLoader>
        waitUntil(root, "a loaded interstitial") { providers.flatMap { it.interstitialAds }.any { (it as AbstractAdWrapper).isLoaded } }
    }

    /** Closes the interstitial on top (a placeholder with its Close) once it shows. */
    private fun closeInterstitial(root: ViewGroup) {
        waitUntil(root, "the interstitial") { "Close" in texts(root.getChildAt(root.childCount - 1)) }
        tap(root.getChildAt(root.childCount - 1), "Close")
    }

    @Test
    fun interstitialsShowOnTheFirstStartAndBeforeAConnectButNotWithinTheGapAndBeforeAStopWhenTheSettingsAsk() {
        BackendServer.launch()
        whileMainLooperRuns { adPreferences().updateData { it.copy(lastTimeInterstitialAdWasShown = 0) } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView as ViewGroup
        val model = homeModel(root)
        closeInterstitial(root)
        // Coming back to the home shows no start ad again.
        gapPassed(root)
        val requested = AdsDebugTools.interstitialsRequested.get()
        model.onStart(cafe.adriel.voyager.navigator.Navigator(emptyList()), activity)
        ShadowLooper.idleMainLooper()
        assertEquals(requested, AdsDebugTools.interstitialsRequested.get())

        // The connect goes on once the interstitial closes.
        tap(root, "Traffic")
        closeInterstitial(root)
        nextService(root, "com.vv.vpn.VPNManagement.Start")
        // A second connect inside the gap connects without one.
        val controller = GlobalContext.get().get<VpnController>()
        controller.setStatus(VPNStatus.Disconnected(VpnStopReason.USER_REQUEST))
        val opened = AdsDebugTools.interstitialsOpened.get()
        tap(root, "Traffic")
        nextService(root, "com.vv.vpn.VPNManagement.Start")
        assertEquals(opened, AdsDebugTools.interstitialsOpened.get())

        // The ad settings ask for one before a stop (showAdOnStopVpn)...
        gapPassed(root)
        tap(root, "Traffic")
        closeInterstitial(root)
        nextService(root, "com.vv.vpn.VPNManagement.Stop")
        // ...and when they don't, the stop goes at once.
        gapPassed(root)
        adsManagerField("adsSettings").let { it.set(adsManager, (it.get(adsManager) as AdsSettingsDTO).copy(showAdOnStopVpn = false)) }
        controller.setStatus(VPNStatus.Connecting)
        tap(root, "Traffic")
        nextService(root, "com.vv.vpn.VPNManagement.Stop")
        assertEquals(opened + 1, AdsDebugTools.interstitialsOpened.get())
    }

    @Test
    fun aStopTapIsIgnoredWhileDisconnectingAndAStopWhileDisconnectedSendsNothing() {
        BackendServer.launch()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start's init runs to its end first: left midway, it would hold what the next test's start needs.
        homeModel(activity.window.decorView)
        val koin = GlobalContext.get()
        val controller = koin.get<VpnController>()
        val model = HomeScreenModel(koin.get(), koin.get(), controller, koin.get(named("CONNECTION_SESSION_MANAGER")), koin.get(),
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        val app = activity.application
        fun stopSent(): Boolean {
            ShadowLooper.idleMainLooper()
            Thread.sleep(300)
            ShadowLooper.idleMainLooper()
            return generateSequence { shadowOf(app).nextStartedService }.any { it.action == "com.vv.vpn.VPNManagement.Stop" }
        }
        fun status(status: VPNStatus) = controller.setStatus(status).also { ShadowLooper.idleMainLooper() }
        status(VPNStatus.Disconnecting)
        ActivityActionInvoker(model, activity, 2).invoke()
        assertTrue(!stopSent())
        status(VPNStatus.Disconnected(VpnStopReason.USER_REQUEST))
        model.onEvent(StopVpnEvent(activity))
        assertTrue(!stopSent())
        // While connecting, the stop cancels the start in progress.
        status(VPNStatus.Connecting)
        val start = Job().also { model.activeJob = it }
        ActivityActionInvoker(model, activity, 2).invoke()
        assertTrue(stopSent())
        assertTrue(start.isCancelled)
    }

    @Test
    fun aCountryChosenOnTheHomeIsStoredShownAndUsedByTheNextConnect() {
        BackendServer.launch()
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        waitUntil(root, "the country list") { GlobalContext.get().get<CountryRepository>().countriesFlow.value.size > 1 }
        var flag: View? = null
        waitUntil(root, "the selected flag") {
            flag = root.findViewsWithText("Selected country is United States"); flag != null
        }
        tap(flag!!)
        waitUntil(root, "the list") { texts(root).any { it.endsWith("Japan") } }
        tap(find(root) { it.endsWith("Japan") }!!)
        waitUntil(root, "the stored choice") {
            runBlocking { preferences().data.first()[SettingsKeys.selectedServerCountry] } == "jp" && root.findViewsWithText("Selected country is Japan") != null
        }
        tap(root, "Traffic")
        val start = nextService(root, "com.vv.vpn.VPNManagement.Start")
        assertEquals("jp", (start.getSerializableExtra("VPN_PROFILE_EXTRA") as VpnProfile).countryCode)
    }

    @Test
    fun aWatchedRewardedAdAddsTheRewardToTheShownAllowanceUntilTheLimit() {
        val server = BackendServer.launch()
        whileMainLooperRuns { adPreferences().updateData { it.copy(adsEnabled = true) } }
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView as ViewGroup
        // The reward buttons show once the ads are ready, under the ring's own "Traffic".
        waitUntil(root, "the reward buttons") { texts(root).count { it == "Traffic" } == 2 }
        var seen = 0
        tap(find(root) { it == "Traffic" && ++seen == 2 }!!)
        // The rewarded ad shows over the app; its Close ends it.
        waitUntil(root, "the rewarded ad") { "Close" in texts(root.getChildAt(root.childCount - 1)) }
        tap(root.getChildAt(root.childCount - 1), "Close")
        // 250 MB on top of the 500 MB of the session.
        waitUntil(root, "the reward") { "+250 MB" in texts(root) && "750.0 MB" in texts(root) }

        // Past the device's reward limit the server refuses: its words show and the allowance stays.
        server.devices.getValue(GlobalContext.get().get<DeviceGuidRepository>().requireDeviceGuid()).rewardedPoints = 100_000
        seen = 0
        tap(find(root) { it == "Traffic" && ++seen == 2 }!!)
        waitUntil(root, "the second rewarded ad") { "Close" in texts(root.getChildAt(root.childCount - 1)) }
        tap(root.getChildAt(root.childCount - 1), "Close")
        waitUntil(root, "the refusal") { "Reward limit achieved" in texts(root) && "750.0 MB" in texts(root) }
    }

    @Test
    fun theWatchdogDialogClosesOnCancelAndConnectsAgainOnOk() {
        BackendServer.launch()
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        waitUntil(root, "the home screen") { "Choose a country and connect" in texts(root) }
        val controller = GlobalContext.get().get<VpnController>()
        // An OpenVPN connect whose tunnel never comes up (no binary here, as with a server that never answers).
        whileMainLooperRuns { preferences().edit { it[SettingsKeys.vpnProto] = "proto-ovpn" } }
        tap(root, "Traffic")
        Robolectric.buildService(MyVpnService::class.java, nextService(root, "com.vv.vpn.VPNManagement.Start")).create().startCommand(0, 1)
        // The profile's connect timeout (7 s) passes, with the switch to TCP at its half.
        waitUntil(root, "the watchdog stop") { (controller.state.value as? VPNStatus.Disconnected)?.reason == VpnStopReason.WATCH_DOG }
        waitUntil(root, "the watchdog dialog") { "Cancel" in texts(root) }
        tap(root, "Cancel")
        waitUntil(root, "the closed dialog") { "Cancel" !in texts(root) }
        controller.setStatus(VPNStatus.Disconnected(VpnStopReason.WATCH_DOG))
        waitUntil(root, "the dialog of the next watchdog stop") { "OK" in texts(root) }
        tap(root, "OK")
        nextService(root, "com.vv.vpn.VPNManagement.Start")
        waitUntil(root, "the closed dialog") { "OK" !in texts(root) }
    }

    /** The home's own model, once the home shows. */
    private fun homeModel(root: View): HomeScreenModel {
        waitUntil(root, "the home screen") { "Choose a country and connect" in texts(root) }
        return ScreenModelStore.models.values.filterIsInstance<HomeScreenModel>().single()
    }

    @Test
    fun theRatePromptClosesOnCancelAndOpensTheStoreOnOk() {
        BackendServer.launch()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        val model = homeModel(root)
        fun storeOpened() = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        // Nothing in the first commit raises the prompt's flag: the test does.
        model.allowedTime.value = true
        waitUntil(root, "the rate prompt") { "Do you like the app?" in texts(root) }
        tap(root, "Cancel")
        waitUntil(root, "the closed prompt") { "Do you like the app?" !in texts(root) }
        assertEquals(null, storeOpened())
        model.allowedTime.value = true
        waitUntil(root, "the rate prompt again") { "Do you like the app?" in texts(root) }
        tap(root, "OK")
        waitUntil(root, "the closed prompt") { "Do you like the app?" !in texts(root) }
        assertEquals("http://play.google.com/store/apps/details?id=${activity.packageName}", storeOpened()!!.dataString)
    }

    @Test
    fun theResultDialogClosesOnOkAndIsRememberedForThreeDays() {
        BackendServer.launch()
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val model = homeModel(root)
        // Nothing in the first commit raises the dialog's flag: the test does.
        model.resultDialogState.value = Pair(true, true)
        waitUntil(root, "the result dialog") { "Your free traffic is ready. Enjoy the VPN." in texts(root) }
        tap(root, "OK")
        waitUntil(root, "the closed dialog") { "Free traffic" !in texts(root) }
        assertEquals(Pair(false, false), model.resultDialogState.value)
        assertEquals("255", SecureStorage.instance.readValue(SecureStorage.keyReward, null, true))
    }
}
