/*
 * Starts MainActivity under Robolectric with the default locale's country set per test: DE and FR
 * for the EU cases, US outside. It follows the splash's consent step through the latest
 * AlertDialog, ModuleHandler's init state and the IABTCF keys in ConsentStatusResolver's shared
 * preferences. The cases cover a first EU start whose choice persists, a backend without ad
 * settings, both Remote Config bypass flags, and a failed connectivity check followed by Retry.
 * The locale, Remote Config defaults, consent prefs, ads store and system properties each test
 * changes are restored in reset or in finally blocks.
 */
package app.screens

import app.di.whileMainLooperRuns
import app.di.texts
import app.di.waitUntil
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ads.consent.ConsentPrefs
import ads.consent.ConsentStatusResolver
import ads.manager.AdsModule
import ads.preferences.AdPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.data.DataHelpers
import app.di.TestContainer
import app.init.ModuleHandler
import backend.BackendServer
import com.cytabex.vpntube.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vv.common.init.InitManagerState
import dilookup.KoinLookup
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Locale

/** The splash's consent step (the consent view model and ConsentFlowTask) through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ConsentStepTest {
    /**
     * Holds the JVM default locale from before any test changes it. start() sets a new one for the
     * whole JVM, so reset() puts this one back.
     */
    private val locale = Locale.getDefault()

    @Suppress("UNCHECKED_CAST")
    private fun adPreferences() =
        KoinLookup.koin().scopeRegistry.rootScope.get(DataStore::class, AdsModule.ADS_PREFERENCES) as DataStore<AdPreferences>

    /** Ads off (NoOpAdsManager): an AdsManager would stay on the process lifecycle after the test. */
    @Before
    fun adsOff() {
        // Cleared before each test so that no choice stored by an earlier test can skip the form.
        ConsentPrefs.clearPrefs()
        whileMainLooperRuns { adPreferences().updateData { it.copy(adsEnabled = false) } }
    }

    @After
    fun reset() {
        Locale.setDefault(locale)
        // Empty defaults undo the bypass flags that later tests set.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        ConsentPrefs.clearPrefs()
        whileMainLooperRuns { adPreferences().updateData { it.copy(adsEnabled = true) } }
        TestContainer.release()
    }

    /**
     * The unqualified DataStore in the root scope, read as the app's Preferences store.
     */
    @Suppress("UNCHECKED_CAST")
    private fun settings() = KoinLookup.koin().scopeRegistry.rootScope.get(DataStore::class, null) as DataStore<Preferences>

    /**
     * Reads the init state as it is at the moment of the call; tests that need it to change wait
     * for it through waitUntil.
     */
    private fun initState() = KoinLookup.koin().scopeRegistry.rootScope.get(ModuleHandler::class, null).stateFlow.value

    private fun start(country: String): View {
        // Set before the activity is built; the country part is what the tests vary.
        Locale.setDefault(Locale("de", country))
        // Forgets dialogs from earlier starts, so form() can only return one shown by this start.
        ShadowAlertDialog.reset()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
    }

    /**
     * The most recent AlertDialog Robolectric saw, or null if there has been none since the last
     * reset.
     */
    private fun form() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    @Test
    fun aFirstStartInTheEuShowsTheConsentFormAndGoesHomeAfterAChoice() {
        BackendServer.launch()
        val root = start("DE")
        waitUntil(root, "the consent form") { form()?.isShowing == true }
        // A consent error reported earlier (the store's start-up wipe is past by now); the step
        // clears the flag once it starts the init.
        whileMainLooperRuns { DataHelpers.writeValue(settings(), ConsentManager2.CONSENT_ERROR_SEND, true) }
        // The init waits for the answer.
        assertEquals(InitManagerState.Created, initState())
        // The positive button gives consent; the init then runs and the app reaches the home
        // screen.
        form()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil(root, "the home screen") { "Choose a country and connect" in texts(root) }
        assertEquals(InitManagerState.Initialized, initState())
        // The flag written above must read false once the init has started.
        waitUntil(root, "the consent error flag cleared") { runBlocking { settings().data.first()[ConsentManager2.CONSENT_ERROR_SEND] } == false }
        // The choice outlives the start-up wipe: the next start goes home without the form.
        assertEquals("11111111111", ConsentStatusResolver.sharedPrefs.getString("IABTCF_PurposeConsents", null))
        // A second start in the same container. start() reset the dialog record, so a null form
        // below means no form was shown.
        val again = start("DE")
        waitUntil(again, "the home screen of the next start") { "Choose a country and connect" in texts(again) }
        assertNull(form())
    }

    @Test
    fun theConsentFormStillShowsWhenTheAdSettingsCantBeHad() {
        // A backend without ad settings: its answer to them is an error.
        val data = java.nio.file.Files.createTempDirectory("backend").toFile()
        // Copies every stub JSON file except ad-settings.json into the temporary directory.
        // listFiles returns null when stubs/backend does not exist, and the !! turns that into a
        // failure.
        java.io.File("stubs/backend").listFiles { f -> f.name.endsWith(".json") && f.name != "ad-settings.json" }!!
            .forEach { it.copyTo(java.io.File(data, it.name)) }
        // The running server is stopped before the data property is set, and relaunched after it
        // so that it serves the copy.
        BackendServer.launch().stop()
        System.setProperty("vpt.backend.data", data.path)
        try {
            BackendServer.launch()
            waitUntil(start("DE"), "the consent form") { form()?.isShowing == true }
        } finally {
            // Even if the wait fails, the property is cleared, the server over the copy stopped
            // and the copy deleted, so later tests get the full stubs.
            System.clearProperty("vpt.backend.data")
            BackendServer.launch().stop()
            data.deleteRecursively()
        }
    }

    @Test
    fun bypassUmpSkipsTheConsentPlatformEvenInTheEu() {
        BackendServer.launch()
        // Set as a Remote Config default before the activity starts.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("BYPASS_UMP" to true))
        waitUntil(start("FR"), "Initialized") { initState() == InitManagerState.Initialized }
        assertNull(form())
        // The consent platform was not asked: it records whether the rules apply.
        assertEquals(-1, ConsentStatusResolver.sharedPrefs.getInt("IABTCF_gdprApplies", -1))
    }

    @Test
    fun theNonEuBypassSkipsTheConsentPlatformOutsideTheEu() {
        BackendServer.launch()
        // This flag is given as the string "true", unlike BYPASS_UMP, which is a Boolean.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("BYPASS_CONSENT_FOR_NON_EU" to "true"))
        waitUntil(start("US"), "Initialized") { initState() == InitManagerState.Initialized }
        // getInt falls back to -1, so -1 means the key was never written.
        assertEquals(-1, ConsentStatusResolver.sharedPrefs.getInt("IABTCF_gdprApplies", -1))
    }

    @Test
    fun withoutConnectivityTheSplashShowsTheErrorBeforeTheInitAndRetryGoesOn() {
        BackendServer.launch()
        // The probe property from before the test, restored in finally.
        val probe = System.getProperty("vpt.dns.probe")
        // With the probe on a loopback address the check fails: the splash shows error 2 while the
        // init stays Created.
        System.setProperty("vpt.dns.probe", "127.0.0.1/9")
        try {
            val root = start("US")
            waitUntil(root, "the connectivity error") { "Initialization failed (error 2)" in texts(root) }
            assertEquals(InitManagerState.Created, initState())

            // Restored before Retry so that the next check can pass.
            System.setProperty("vpt.dns.probe", probe)
            var retry: View? = null
            // Walks the whole tree and keeps the last Button labelled Retry in depth-first order.
            // retry stays null if there is none, and the !! below then fails.
            fun find(view: View) {
                if (view is Button && view.text.toString() == "Retry") retry = view
                if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
            }
            find(root)
            retry!!.performClick()
            waitUntil(root, "Initialized after the retry") { initState() == InitManagerState.Initialized }
            assertTrue("Initialization failed (error 2)" !in texts(root))
        } finally {
            System.setProperty("vpt.dns.probe", probe)
        }
    }
}
