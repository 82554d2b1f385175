/*
 * Writes two lines through a Logger2 with its own tag and waits until the LitDao has stored them.
 * It then shows LogsScreen in a bare ComponentActivity over a LogListViewModel built from
 * container services. The model's clear action is a ReferenceAdapter to the DAO's suspending
 * clear, and the screen's clear callback launches model.clearAll in the model's screen scope.
 * Views are found by text or content description and tapped through their nearest clickable
 * ancestor. await idles the main looper with real sleeps in between, because the list loads on the
 * main thread.
 */
package app.logs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.background.ReferenceAdapter
import app.di.AppModules
import app.di.TestContainer
import app.host.LitDao
import app.host.LogFilter
import app.logging.Logger2
import app.storage.AppodealProviderService
import cafe.adriel.voyager.core.model.screenModelScope
import dilookup.KoinLookup
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import screens.LoadLogsCoroutine

@RunWith(RobolectricTestRunner::class)
class LogsScreenTest {
    /**
     * A getter, so each use reads the root scope of the container that is current at that moment.
     */
    private val scope get() = KoinLookup.koin().scopeRegistry.rootScope

    @After
    fun stopContainer() {
        // AppModules.databases is reached through an object, so its mappings outlive
        // TestContainer.release unless their values are reset here first.
        AppModules.databases.mappings.values.forEach { it.value = null }
        TestContainer.release()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString().contains(text) -> view
        // A content description must match exactly, unlike text, which may be part of a longer
        // string.
        view.contentDescription?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    /** Idles the main thread (where the list loads) until the screen shows, or no longer shows, text. */
    private fun await(root: View, text: String, shown: Boolean) {
        // Gives up without failing after 15 s; the assertions that follow each await report a
        // miss.
        val deadline = System.currentTimeMillis() + 15_000
        while ((find(root, text) != null) != shown && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun theScreenListsTheWrittenLinesFiltersThemByLevelAndClearEmptiesIt() {
        val dao = scope.get(LitDao::class, null)
        // The adapter gets the DAO, its class and the JVM signature of its suspending clear, which
        // takes a Continuation and returns Object.
        val model = LogListViewModel(scope.get(AppodealProviderService::class, null), LoadLogsCoroutine(dao),
            ReferenceAdapter(1, dao, LitDao::class.java, "clear", "clear(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 7))
        // The tag "LogScreenTest" is the first filter field of the query below, so only this
        // test's lines are counted.
        val logger = Logger2(Logger2.shared.config, "LogScreenTest")
        logger.info("connected now")
        logger.warn("slow answer")
        // The lines are written in the background: the screen opens once they are stored.
        val deadline = System.currentTimeMillis() + 15_000
        // Polls the first page of up to 25 lines for this tag until both lines are there or 15 s
        // pass.
        while (runBlocking { dao.queryLits(25, 0, LogFilter("LogScreenTest", "")) }.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LogsScreen(model, mutableStateOf(false), {}, { model.screenModelScope.launch { model.clearAll() } })
        }
        val root = activity.window.decorView
        await(root, "connected now", true)
        assertNotNull(find(root, "slow answer"))

        // Tapping a line's level filters the list by it.
        clickable(find(root, "[Warn]")!!).performClick()
        await(root, "connected now", false)
        assertNull(find(root, "connected now"))
        // The tap sets the model's filter, which is where the list takes its level from.
        assertEquals("Warn", model.filter.value.logLevel)
        assertNotNull(find(root, "slow answer"))

        clickable(find(root, "Clear")!!).performClick()
        await(root, "slow answer", false)
        assertNull(find(root, "slow answer"))
        // Clear empties the store, not just the list: an unfiltered query returns nothing.
        assertEquals(emptyList<Any>(), runBlocking { dao.queryLits(25, 0, LogFilter("", "")) })
    }
}
