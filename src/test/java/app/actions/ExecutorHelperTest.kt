/*
 * Checks hasEnoughCores by forcing the cached core flag. With multiCoreCached true, lengths 8 and
 * 999 pass while 7 and 1000 fail. With it false, even 100 fails. @After resets the cache to null
 * so the forced value does not leak into other tests.
 */
package app.actions

import app.di.TestContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExecutorHelperTest {

    @After
    fun releaseContainer() {
        ExecutorHelper.multiCoreCached = null
        TestContainer.release()
    }

    @Test
    fun onlyMidLengthTextsOnAMultiCoreDeviceAreLaidOutInTheBackground() {
        ExecutorHelper.multiCoreCached = true
        assertEquals(listOf(false, true, true, false), listOf(7, 8, 999, 1000).map { ExecutorHelper.hasEnoughCores(it) })
        ExecutorHelper.multiCoreCached = false
        assertEquals(false, ExecutorHelper.hasEnoughCores(100))
    }
}
