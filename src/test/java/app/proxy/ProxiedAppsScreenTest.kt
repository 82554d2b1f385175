/*
 * Drives MainActivity under Robolectric through the proxied-apps flow. It registers three user
 * packages and one system package, connects the VPN from the home screen, opens Proxied Apps from
 * the drawer, switches to Custom, toggles system apps, searches, picks two apps and presses Back.
 * Robolectric only records started services, so the test pulls each Start or Stop intent the app
 * sends and runs it on a MyVpnService it builds itself. The outcome is read from
 * ShadowVpnBuilder.allowed and from InternetCheckCoroutine().live(), and stopContainer restores
 * the stores the test changed.
 */
package app.proxy

import app.di.whileMainLooperRuns
import ads.manager.AdsModule
import ads.preferences.AdPreferences
import ads.util.SettingsKeys
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.edit
import app.ads.coroutines.InternetCheckCoroutine
import app.data.DataHelpers
import app.datastore.PrefsCache
import app.di.TestContainer
import app.di.texts
import app.di.waitUntil
import app.vpn.VpnController
import backend.BackendServer
import com.cytabex.vpntube.MainActivity
import com.vv.vpn.ShadowVpnBuilder
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import dilookup.KoinLookup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The per-app proxy list from the drawer: the installed apps, search, Custom picks, and the VPN restarted with them on leaving. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class ProxiedAppsScreenTest {

    /**
     * Looks the ads DataStore up in the Koin root scope by its qualifier. The lookup goes through
     * the raw DataStore class, which is why the result needs the unchecked cast to
     * DataStore<AdPreferences>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun adPreferences() =
        KoinLookup.koin().scopeRegistry.rootScope.get(DataStore::class, AdsModule.ADS_PREFERENCES) as DataStore<AdPreferences>

    /** The home screens of earlier tests' activities, never destroyed, would take the taps. */
    @org.junit.Before
    fun disposeEarlierScreens() = androidx.compose.runtime.Composition.live.toList().forEach { it.dispose() }

    /**
     * Undoes this class's writes while the container is still up, because each store is fetched
     * from it. Ads go back on, the protocol and selected country are removed, proxy mode returns
     * to "Global" and the unexpiring list is saved as null. Only then is the container released.
     */
    @After
    fun stopContainer() {
        whileMainLooperRuns {
            adPreferences().updateData { it.copy(adsEnabled = true) }
            GlobalContext.get().get<DataStore<androidx.datastore.preferences.core.Preferences>>().edit { it.remove(SettingsKeys.vpnProto); it.remove(SettingsKeys.selectedServerCountry) }
            DataHelpers.writeValue(PrefsCache.dataStore, SettingsKeys.proxyMode, "Global")
            PrefsCache.saveListUnexpiring(null)
        }
        TestContainer.release()
    }

    /**
     * Registers a fake installed package with Robolectric's package manager. Its ApplicationInfo
     * carries the same package name, the label as nonLocalizedLabel so it shows without a resource
     * lookup, and the given flags, where ApplicationInfo.FLAG_SYSTEM marks a system app.
     */
    private fun install(name: String, label: String, flags: Int = 0) {
        val info = PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label; this.flags = flags }
        }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager).installPackage(info)
    }

    /**
     * Searches depth-first from view, children in order, for the first view whose TextView text or
     * content description equals text exactly. The description check also lets views that show no
     * text be matched. Returns null when nothing matches.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view.contentDescription?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Clicks the nearest view at or above the match that has a click listener, because a matched
     * text view can be a child of the clickable row or button. A missing text fails with the list
     * of texts the screen does show.
     */
    private fun tap(root: View, text: String) {
        var view = find(root, text) ?: throw AssertionError("No $text; the screen shows ${texts(root)}")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Returns the first EditText in depth-first order, which the test uses as the apps screen's
     * search field, or null when none is shown.
     */
    private fun search(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { search(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Polls through waitUntil for a started service with the given action. Each poll pops the
     * shadow application's started-service queue until nextStartedService returns null, which ends
     * the sequence, or until a matching intent turns up. Intents with other actions popped on the
     * way are dropped. found is non-null once the condition is true.
     */
    private fun nextService(root: View, action: String): Intent {
        var found: Intent? = null
        waitUntil(root, action) {
            found = generateSequence { shadowOf(root.context.applicationContext as android.app.Application).nextStartedService }
                .firstOrNull { it.action == action }
            found != null
        }
        return found!!
    }

    /**
     * With the VPN connected over xray, a Custom pick of Camera Plus and Maps must lead to Stop
     * and then Start. The new service must allow those two packages and not Chat.
     */
    @Test
    fun twoAppsPickedInCustomModeAreSavedAndTheRunningVpnRestartsWithOnlyThem() {
        // The stub backend is launched before the activity is built.
        BackendServer.launch()
        whileMainLooperRuns { adPreferences().updateData { it.copy(adsEnabled = false, lastTimeInterstitialAdWasShown = Long.MAX_VALUE / 2) } }
        // Three user apps and one system app; the system one is left out of both the list and the
        // count until shown.
        install("org.example.camera", "Camera Plus")
        install("org.example.chat", "Chat")
        install("org.example.maps", "Maps")
        install("org.example.tool", "System Tool", ApplicationInfo.FLAG_SYSTEM)
        // setup() takes the activity through create, start and resume; its decor view is the root
        // every search starts from.
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        waitUntil(root, "the home screen") { "Choose a country and connect" in texts(root) }
        // A running VPN, connected from the home.
        whileMainLooperRuns {
            // Protocol key "proto-xray" and country "nl" are set before the Traffic tap connects;
            // the state then reads Connected("xray").
            GlobalContext.get().get<DataStore<androidx.datastore.preferences.core.Preferences>>().edit { it[SettingsKeys.vpnProto] = "proto-xray" }
            GlobalContext.get().get<app.country.CountryRepository>().selectCountry("nl")
        }
        tap(root, "Traffic")
        // The Start intent is run by hand: a new MyVpnService is built with it, created, and given
        // startCommand with flags 0 and start id 1. running keeps that instance so it can receive
        // the later Stop.
        val running = Robolectric.buildService(MyVpnService::class.java, nextService(root, "com.vv.vpn.VPNManagement.Start")).create().startCommand(0, 1).get()
        val controller = GlobalContext.get().get<VpnController>()
        waitUntil(root, "the connected VPN") { controller.state.value == VPNStatus.Connected("xray") }

        tap(root, "Menu")
        waitUntil(root, "the open drawer") { "Proxied Apps" in texts(root) }
        tap(root, "Proxied Apps")
        waitUntil(root, "the mode tabs") { "Global" in texts(root) && "Custom" in texts(root) }
        tap(root, "Custom")
        // The counter reads picks over listed apps: none of the three user apps is picked yet.
        waitUntil(root, "the installed apps") { listOf("Camera Plus", "Chat", "Maps").all { it in texts(root) } && "0/3" in texts(root) }
        // System apps show on the toggle's tap, and count then.
        assertFalse("System Tool" in texts(root))
        tap(root, "Show system apps")
        // With system apps shown the total rises to 4; hiding them brings it back to 3.
        waitUntil(root, "the system apps") { "System Tool" in texts(root) && "0/4" in texts(root) }
        tap(root, "Hide system apps")
        waitUntil(root, "the system apps hidden") { "System Tool" !in texts(root) && "0/3" in texts(root) }

        // "ca" leaves Camera Plus and drops Maps and Chat; clearing the field brings the full list
        // back.
        search(root)!!.setText("ca")
        waitUntil(root, "the search's apps") { "Camera Plus" in texts(root) && "Maps" !in texts(root) && "Chat" !in texts(root) }
        search(root)!!.setText("")
        waitUntil(root, "all apps again") { "Maps" in texts(root) }

        // Each row tap adds one pick: the counter reads 1/3 after Camera Plus and 2/3 after Maps.
        tap(root, "Camera Plus")
        waitUntil(root, "one pick") { "1/3" in texts(root) }
        tap(root, "Maps")
        waitUntil(root, "two picks") { "2/3" in texts(root) }

        // Emptied before leaving, so the checks below see only the packages the restarted service
        // allows.
        ShadowVpnBuilder.allowed.clear()
        // Leaving the screen while connected makes the app send Stop and Start. Stop is pulled
        // from the queue first; a Start popped before it would be dropped by nextService.
        tap(root, "Back")
        val stop = nextService(root, "com.vv.vpn.VPNManagement.Stop")
        // The first service receives the Stop intent with start id 2.
        running.onStartCommand(stop, 0, 2)
        val restart = nextService(root, "com.vv.vpn.VPNManagement.Start")
        val restarted = Robolectric.buildService(MyVpnService::class.java, restart).create().startCommand(0, 1).get()
        // Waits until the shadow builder has recorded at least one allowed package from the
        // restarted service.
        waitUntil(root, "the restarted VPN's routes") { ShadowVpnBuilder.allowed.isNotEmpty() }
        // The restarted service is stopped with the same Stop intent before the checks.
        restarted.onStartCommand(stop, 0, 2)
        assertTrue(ShadowVpnBuilder.allowed.containsAll(listOf("org.example.camera", "org.example.maps")))
        assertFalse("org.example.chat" in ShadowVpnBuilder.allowed)
        // live() returns the stored mode and the app list with a proxied flag per app. The proxied
        // names are sorted so the comparison does not depend on list order.
        val (mode, apps) = runBlocking { InternetCheckCoroutine().live() }
        assertEquals("Custom", mode)
        assertEquals(listOf("org.example.camera", "org.example.maps"), apps.filter { it.proxied }.map { it.packageName }.sorted())
    }
}
