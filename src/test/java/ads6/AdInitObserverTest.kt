/*
 * Robolectric tests of app start against a local backend. The first test seeds three old ad events
 * and launches the main activity. It then waits until the server holds the device's info with the
 * app's version, and all three events filed under the current ad session. The second test runs the
 * init routine's ad step directly, then waits until the ad manager has a ready ad and its init
 * flow emits true. @After stops the server, clears both URL system properties and releases the
 * container, so the next test gets a fresh injection graph.
 */
package ads6

import android.os.Looper
import ad.data.AdStat
import ads.dto.EventType
import app.bootstrap.AppContext
import app.country.AdRepo
import app.di.TestContainer
import app.di.waitUntil
import com.cytabex.vpntube.MainActivity
import com.vv.ads.data.db.AdDb
import encrypted.EncryptedString
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import app.init.ModuleHandler
import backend.BackendServer
import dilookup.KoinLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdInitObserverTest {

    private var server: BackendServer? = null

    @After
    fun stopContainer() {
        server?.stop()
        System.clearProperty("vpt.api.url")
        System.clearProperty("vpt.selfip.url")
        TestContainer.release()
    }

    /**
     * Runs queued main-looper work until condition holds, for at most 15 s. The 5 ms sleep between
     * passes lets IO-thread work post to the looper.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun afterTheStartTheBackendHoldsTheDevicesInfoAndStatusAndTheSessionsDueAdEvents() {
        // The local val is used by the lambdas below. The field gets the same server so that
        // @After stops it.
        val server = BackendServer.launch().also { server = it }
        // Ad events that an earlier session recorded, older than the upload's batch interval.
        val stats = AdDb.getInstance(AppContext.app).getAdCacheDao()
        // Timestamps 0, 1 and 2 put each row far in the past. The distinct encrypted strings keep
        // the three rows apart.
        runBlocking { repeat(3) { stats.insert(AdStat(0, EncryptedString("earlier-$it"), EventType.IMPRESSION, null, null, null, it.toLong())) } }
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        waitUntil(root, "the device's info and status") {
            // Matching versionCode to AppContext.version means the status report arrived, not only
            // the info.
            server.devices.values.any { it.info != null && it.versionCode == AppContext.version }
        }
        // About 12 s after the start, under the init's ad session.
        val session = KoinLookup.koin().scopeRegistry.rootScope.get(AdRepo::class, null).session.toString()
        // The condition needs exactly 3 entries, so any extra event under this session would make
        // the wait time out.
        waitUntil(root, "the session's ad events") { server.adStats[session]?.size == 3 }
    }

    @Test
    fun theStartsAdStepInitialisesTheAdsAndTheyReportReady() {
        server = BackendServer.launch()
        // The cast checks that the ModuleHandler bound in the container is an AdInitObserver.
        val observer = KoinLookup.koin().scopeRegistry.rootScope.get(ModuleHandler::class, null) as AdInitObserver
        // The init routine's ad step (RefreshTask 1): the geo tag from the geo service, then the ad manager.
        val step = CoroutineScope(Dispatchers.IO).async { RefreshTask(1, observer)(this) }
        awaitMain { step.isCompleted }
        // getCompleted rethrows any failure of the step, so a failed step fails the test instead
        // of passing silently.
        step.getCompleted()
        val manager = observer.adManager.value
        awaitMain { manager.isAnyAdReady() }
        // first suspends until a true value arrives, so it runs on IO. Meanwhile awaitMain keeps
        // the main looper moving so that value can come.
        val bannerReady = CoroutineScope(Dispatchers.IO).async { manager.getInitFlow().first { it } }
        awaitMain { bannerReady.isCompleted }
        assertTrue(manager.isEnabled())
    }
}
