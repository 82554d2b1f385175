package ads6

import android.os.Looper
import app.di.TestContainer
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

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun theStartsAdStepInitialisesTheAdsAndTheyReportReady() {
        server = BackendServer.launch()
        val observer = KoinLookup.koin().scopeRegistry.rootScope.get(ModuleHandler::class, null) as AdInitObserver
        // The init routine's ad step (RefreshTask 1): the geo tag from the geo service, then the ad manager.
        val step = CoroutineScope(Dispatchers.IO).async { RefreshTask(1, observer)(this) }
        awaitMain { step.isCompleted }
        step.getCompleted()
        val manager = observer.adManager.value
        awaitMain { manager.isAnyAdReady() }
        val bannerReady = CoroutineScope(Dispatchers.IO).async { manager.getInitFlow().first { it } }
        awaitMain { bannerReady.isCompleted }
        assertTrue(manager.isEnabled())
    }
}
