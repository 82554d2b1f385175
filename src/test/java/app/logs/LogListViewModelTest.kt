package app.logs

import android.os.Looper
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.background.ReferenceAdapter
import app.di.AppModules
import app.di.TestContainer
import app.host.LitDao
import app.host.LogFilter
import app.logging.Logger2
import app.storage.AppodealProviderService
import dilookup.KoinLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screens.LoadLogsCoroutine

@RunWith(RobolectricTestRunner::class)
class LogListViewModelTest {
    private val scope get() = KoinLookup.koin().scopeRegistry.rootScope
    private val background = CoroutineScope(Dispatchers.Default)

    @After
    fun stopContainer() {
        background.cancel()
        AppModules.databases.mappings.values.forEach { it.value = null }
        TestContainer.release()
    }

    /** Idles the main thread (where the model's scope runs) until the list shows what is expected. */
    private fun <T : Any> awaitItems(presenter: PagingDataPresenter<T>, expected: (List<T>) -> Boolean): List<T> {
        val deadline = System.currentTimeMillis() + 15_000
        while (!expected(presenter.snapshot().items) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return presenter.snapshot().items
    }

    @Test
    fun listsTheWrittenLinesFilteredByLevelAndClearEmptiesIt() {
        val dao = scope.get(LitDao::class, null)
        val model = LogListViewModel(scope.get(AppodealProviderService::class, null), LoadLogsCoroutine(dao),
            ReferenceAdapter(1, dao, LitDao::class.java, "clear", "clear(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 7))
        val logger = Logger2(Logger2.shared.config, "LogScreenTest")
        logger.info("connected")
        logger.warn("slow answer")
        logger.error("lost")
        // The lines are written in the background: the list is read once they are stored.
        val deadline = System.currentTimeMillis() + 15_000
        while (runBlocking { dao.queryLits(25, 0, LogFilter("LogScreenTest", "")) }.size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)

        model.filter.value = LogFilterUi("", "Warn")
        val presenter = object : PagingDataPresenter<LogItemUi>(Dispatchers.Default) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<LogItemUi>) {}
        }
        background.launch { model.logItems.collectLatest { presenter.collectFrom(it) } }
        val warnings = awaitItems(presenter) { items -> items.any { it.tag == "LogScreenTest" } }
        val mine = warnings.filter { it.tag == "LogScreenTest" }
        assertEquals(1, mine.size)
        assertTrue(mine.single().logText.endsWith(" slow answer"))
        assertEquals(setOf("Warn"), warnings.map { it.logLevel }.toSet())

        runBlocking { model.clearAll() }
        assertEquals(emptyList<LogItemUi>(), awaitItems(presenter) { it.isEmpty() })
    }
}
