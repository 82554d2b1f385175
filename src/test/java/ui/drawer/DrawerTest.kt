/*
 * Tests the drawer that MainActivity shows around its navigator, with ads switched off in the ad
 * preferences store before each test and on again after. startAtHome launches BackendServer and
 * waits until the home text shows. The first test opens the drawer, closes it with back, then goes
 * to Settings and back home. The second turns log storing on, writes lines and shows them on the
 * Logs screen. It then flips the debug switch and restores the logger level and the setting in
 * finally.
 */
package ui.drawer

import app.di.whileMainLooperRuns
import app.di.texts
import app.di.waitUntil
import ads.manager.AdsModule
import ads.preferences.AdPreferences
import ads.util.SettingsKeys
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.di.TestContainer
import app.logging.LogLevel
import app.logging.Logger2
import backend.BackendServer
import com.cytabex.vpntube.MainActivity
import dilookup.KoinLookup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The drawer around the navigator that MainActivity starts: its items and the screens they open. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    private val scope get() = KoinLookup.koin().scopeRegistry.rootScope

    /**
     * The ADS_PREFERENCES qualifier selects the ads store; the unchecked cast relies on it holding
     * AdPreferences.
     */
    @Suppress("UNCHECKED_CAST")
    private fun adPreferences() = scope.get(DataStore::class, AdsModule.ADS_PREFERENCES) as DataStore<AdPreferences>

    /**
     * The unqualified DataStore is the app's Preferences store, where the log-storing key lives.
     */
    @Suppress("UNCHECKED_CAST")
    private fun settings() = scope.get(DataStore::class, null) as DataStore<Preferences>

    @Before
    fun adsOff() {
        whileMainLooperRuns { adPreferences().updateData { it.copy(adsEnabled = false) } }
    }

    @After
    fun stopContainer() {
        // Undoes adsOff's write, so the stored flag is enabled again for whatever runs next.
        whileMainLooperRuns { adPreferences().updateData { it.copy(adsEnabled = true) } }
        TestContainer.release()
    }

    /**
     * Exact match on text or on content description, so icon buttons labelled only by a
     * description, such as Menu, can be found.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view.contentDescription?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun tap(root: View, text: String) {
        // The failure lists every text on screen, which shows where navigation stopped.
        var view = find(root, text) ?: throw AssertionError("No $text; the screen shows ${texts(root)}")
        // Climbs to the nearest ancestor with a click listener; the cast fails at the root if
        // there is none.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * A matching view is returned without searching its own children.
     */
    private fun <T : View> View.findViewsWithType(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsWithType(type) }
        else -> emptyList()
    }

    private fun startAtHome(): Pair<MainActivity, View> {
        BackendServer.launch()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitUntil(root, "the home screen") { "Choose a country and connect" in texts(root) }
        return activity to root
    }

    @Test
    fun theMenuOpensTheDrawerWhoseSettingsItemOpensSettingsAndBackReturnsHome() {
        val (activity, root) = startAtHome()
        tap(root, "Menu")
        // Waiting for both texts ensures the drawer's contents are shown, not just the Settings
        // label elsewhere.
        waitUntil(root, "the open drawer") { "Settings" in texts(root) && "VPN Tube" in texts(root) }
        assertTrue("Home" in texts(root))
        // Log storing is off: no logs item.
        assertFalse("Logs" in texts(root))

        // Back closes the open drawer first and stays on home.
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Back must close the drawer first, so home stays underneath.
        waitUntil(root, "the closed drawer") { "Settings" !in texts(root) }
        assertTrue("Choose a country and connect" in texts(root))

        tap(root, "Menu")
        waitUntil(root, "the open drawer") { "Settings" in texts(root) }
        tap(root, "Settings")
        // The settings screen is recognised by its version line, since "Settings" alone also
        // appears in the drawer.
        waitUntil(root, "the settings screen") { texts(root).any { it.startsWith("Version 3.5.4") } }
        // Off home, the top bar shows the screen's name and a back button, which pops it.
        assertTrue("Settings" in texts(root))
        // Back here is the top bar's button, found by its description.
        tap(root, "Back")
        waitUntil(root, "home again") { "Choose a country and connect" in texts(root) }
    }

    @Test
    fun withLogStoringOnTheDrawerListsTheLogsScreenWhichShowsTheStoredLines() {
        val (_, root) = startAtHome()
        // Set once home shows (the start-up wipe of the preferences store has run by then).
        whileMainLooperRuns { settings().edit { it[SettingsKeys.debugEnableLogStoring] = true } }
        // Written after the Preferences edit, so the line is stored under the new setting.
        Logger2(Logger2.shared.config, "DrawerTest").warn("a stored line")
        try {
            tap(root, "Menu")
            waitUntil(root, "the logs item") { "Logs" in texts(root) }
            tap(root, "Logs")
            waitUntil(root, "the logs screen") { texts(root).any { it.contains("a stored line") } }
            assertTrue("Logs" in texts(root))
            // A line written while the screen shows appears on refresh.
            Logger2(Logger2.shared.config, "DrawerTest").warn("a later line")
            // Storing is asynchronous; the pause lets the later line reach the store before
            // Refresh queries it.
            Thread.sleep(500)
            tap(root, "Refresh")
            waitUntil(root, "the refreshed list") { texts(root).any { it.contains("a later line") } }

            // "Enable debug logs" in the top row lowers the app logger's minimum to Debug.
            root.findViewsWithType(android.widget.Switch::class.java).first().performClick()
            // Logger2.shared is process-wide, so this change outlives the test unless finally
            // resets it.
            assertEquals(LogLevel.Debug, Logger2.shared.config.minSeverity)
        } finally {
            val config = Logger2.shared.mutableConfig
            // Writes under the config's lock and restores Info, which the switch lowered.
            synchronized(config) { config.minSeverity = LogLevel.Info }
            // The preferences store outlives the test's container.
            whileMainLooperRuns { settings().edit { it.remove(SettingsKeys.debugEnableLogStoring) } }
        }
    }
}
