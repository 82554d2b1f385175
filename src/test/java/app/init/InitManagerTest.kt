/*
 * Starts MainActivity under Robolectric against the local backend and follows the init manager's
 * state, read from the ModuleHandler in the Koin root scope, alongside the splash texts. The tests
 * cover three cases: a normal start, a backend that is down and then comes up before a Retry tap,
 * and a backend that answers with a lock message. Setup stores true under SettingsKeys.codedKeyA
 * before any start. Teardown clears the lock message, removes that key and releases the container,
 * in that order, because the key removal still needs the container's settings DataStore.
 */
package app.init

import app.di.whileMainLooperRuns
import app.di.texts
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.di.TestContainer
import backend.BackendServer
import com.cytabex.vpntube.MainActivity
import com.vv.common.init.InitManagerState
import dilookup.KoinLookup
import ads.util.SettingsKeys
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.After
import java.util.concurrent.TimeUnit
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The first start through MainActivity, the splash and the init manager of the app's modules. */
@RunWith(RobolectricTestRunner::class)
class InitManagerTest {

    /**
     * The unqualified DataStore in the root scope is cast to Preferences; the cast is unchecked
     * because Koin hands back the raw type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun settings() = KoinLookup.koin().scopeRegistry.rootScope.get(DataStore::class, null) as DataStore<Preferences>

    /** Ads off (NoOpAdsManager): an AdsManager would stay on the process lifecycle after the test. */
    @Before
    fun adsOff() {
        whileMainLooperRuns { settings().edit { it[SettingsKeys.codedKeyA] = true } }
    }

    @After
    fun stopContainer() {
        // launch() gives the server whose lockMessage the lock test set; clearing it keeps later
        // tests from starting locked.
        BackendServer.launch().lockMessage = null
        whileMainLooperRuns { settings().edit { it.remove(SettingsKeys.codedKeyA) } }
        TestContainer.release()
    }

    private fun waitUntil(root: View, what: String, done: () -> Boolean) {
        // Each round advances 10 ms of looper time and sleeps 10 ms of real time, so 3000 rounds
        // allow about 30 s before the test fails and reports the current screen texts.
        repeat(3000) {
            // The init runs on the main thread (the consent view model's scope): its pauses need the clock to move.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (done()) return
            // The real sleep lets work on other threads make progress between idles.
            Thread.sleep(10)
        }
        throw AssertionError("Not reached: $what; the screen shows ${texts(root)}")
    }

    /**
     * This is read fresh on each call from the container of the current test.
     */
    private fun initState() = KoinLookup.koin().scopeRegistry.rootScope.get(ModuleHandler::class, null).stateFlow.value

    private fun start(): View = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView

    @Test
    fun aFirstStartInitialisesAgainstTheBackendAndLeavesTheSplash() {
        BackendServer.launch()
        val root = start()
        waitUntil(root, "Initialized") { initState() == InitManagerState.Initialized }
        // One more idle lets the splash recompose after the state change before its texts are
        // checked.
        ShadowLooper.idleMainLooper()
        assertTrue(texts(root).none { it.startsWith("Initialization failed") })
    }

    @Test
    fun withTheBackendDownTheSplashOffersRetryWhichSucceedsOnceItIsUp() {
        // stop() leaves no backend answering, so the first start's init fails.
        BackendServer.launch().stop()
        val root = start()
        waitUntil(root, "the init error") { texts(root).any { it.startsWith("Initialization failed") } }
        // The consent step finds no backend before the init, which has not run.
        assertEquals(InitManagerState.Created, initState())

        // The backend comes back before the tap, so the retry can reach it.
        BackendServer.launch()
        var retry: View? = null
        // A depth-first walk that keeps the last Button whose text is exactly "Retry". If none is
        // shown, retry stays null and the !! below throws.
        fun find(view: View) {
            if (view is Button && view.text.toString() == "Retry") retry = view
            if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(root)
        retry!!.performClick()
        waitUntil(root, "Initialized after the retry") { initState() == InitManagerState.Initialized }
        ShadowLooper.idleMainLooper()
        assertTrue(texts(root).none { it.startsWith("Initialization failed") })
    }

    @Test
    fun aLockedDeviceStaysOnTheLockMessage() {
        BackendServer.launch().lockMessage = "This device is locked"
        val root = start()
        waitUntil(root, "the lock message") { "This device is locked" in texts(root) }
        val state = initState()
        assertTrue(state is InitManagerState.UserLocked)
        assertEquals("This device is locked", (state as InitManagerState.UserLocked).lockMessage)
        // A locked start offers no Retry, unlike the failed start above.
        assertTrue(texts(root).none { it == "Retry" })
    }
}
