/*
 * Robolectric test that writes through a Logger2 tagged LogTest and reads the stored lines back
 * through the LitDao from the Koin root scope. Lines reach the store asynchronously, so the test
 * polls before checking which levels were kept, the warning's stack trace and the level filter. It
 * then clears the database through DefaultHost. The teardown nulls each mapping in
 * AppModules.databases before releasing the container.
 */
package logger

import app.di.TestContainer
import androidx.room.util.performSuspending
import app.di.AppModules
import app.host.DefaultHost
import app.host.LitDao
import app.host.LogFilter
import app.logging.Logger2
import dicontext.AppKoinContext
import dilookup.KoinLookup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseLoggerTest {
    private val scope get() = KoinLookup.koin().scopeRegistry.rootScope

    @After
    fun stopContainer() {
        AppModules.databases.mappings.values.forEach { it.value = null }
        TestContainer.release()
    }

    @Test
    fun loggedLinesAreStoredFilteredByLevelAndCleared() = runBlocking {
        val dao = scope.get(LitDao::class, null)
        // Reads at most 25 rows from offset 0, filtered by tag and level.
        suspend fun lines(level: String, tag: String = "") = dao.queryLits(25, 0, LogFilter(tag, level))
        // App logs at Info and above: the debug line is left out.
        val logger = Logger2(Logger2.shared.config, "LogTest")
        logger.debug("not kept")
        logger.info("started")
        logger.warn("slow", RuntimeException("timeout"))
        logger.error("failed")
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 20 ms for up to five seconds; on timeout the assertions below report what
        // did arrive.
        while (lines("", "LogTest").size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val all = lines("", "LogTest")
        assertEquals(setOf("Error", "Warn", "Info"), all.map { it.logLevel }.toSet())
        val warn = lines("Warn").single { it.tag == "LogTest" }
        // The message must be followed directly by the newline and the STACKTRACE marker, with the
        // trace after it.
        assertTrue(warn.logText.endsWith(" slow\nSTACKTRACE: " + warn.logText.substringAfter("STACKTRACE: ")))
        assertTrue(warn.logText.contains("java.lang.RuntimeException: timeout"))
        assertEquals(emptyList<Any>(), lines("Debug", "LogTest"))

        val host = dao as DefaultHost
        // Runs DefaultHost.clear on the host's database; the final query expects no rows under any
        // tag.
        performSuspending(host.database, false, true) { DefaultHost.clear(it) }
        assertEquals(emptyList<Any>(), lines(""))
    }
}
