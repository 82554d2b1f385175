/*
 * Checks that an exception thrown in a coroutine on AppContext.appScope reaches the default
 * uncaught exception handler only when the value under SecureStorage.keySpin is "true". The test
 * installs a handler that queues whatever escapes. It then runs one failing coroutine with the
 * setting on and one with it off, and restores the earlier handler in finally so later tests keep
 * it.
 */
package app.process

import ads.storage.SecureStorage
import app.bootstrap.AppContext
import app.di.TestContainer
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppScopeErrorHandlerTest {

    @After
    fun releaseContainer() {
        TestContainer.release()
    }

    @Test
    fun aFailureInTheAppScopeEscapesUnlessTheSettingsForbidTheAppToCrash() {
        val escaped = LinkedBlockingQueue<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> escaped += e }
        try {
            // An earlier test's app settings may have stored the switch off.
            SecureStorage.instance.writeValue(SecureStorage.keySpin, "true", 0L, false)
            // join waits for the failed job, so the queue is read only after the exception has
            // been handled.
            runBlocking { AppContext.appScope.launch { throw IllegalStateException("first") }.join() }
            assertEquals("first", escaped.poll()?.message)

            SecureStorage.instance.writeValue(SecureStorage.keySpin, "false", 0L, false)
            runBlocking { AppContext.appScope.launch { throw IllegalStateException("second") }.join() }
            // poll returns null at once, so this checks that nothing had escaped by the time join
            // returned.
            assertNull(escaped.poll())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
