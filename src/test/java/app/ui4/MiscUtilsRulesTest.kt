/*
 * Plain JUnit tests, without Robolectric, of readExtendedBits over a BitReader and of
 * invokeAllSuspending running DataMigrations against an in-memory store.
 */
package app.ui4

import androidx.datastore.core.DataMigration
import bits.BitReader
import kotlinx.coroutines.runBlocking
import media.ByteReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

class MiscUtilsRulesTest {

    /**
     * Narrows the Int arguments to bytes with toByte, wraps them in a ByteReader of that length,
     * and resets a BitReader(0) onto it.
     */
    private fun reader(vararg bytes: Int) = BitReader(0).also {
        it.reset(ByteReader(ByteArray(bytes.size) { i -> bytes[i].toByte() }, bytes.size))
    }

    /**
     * The widths 5, 8 and 16 are read in turn. A field of all ones adds its value and moves on to
     * the next field, while any other value ends the sum.
     */
    @Test
    fun anAllOnesFieldContinuesIntoTheNextAndRunningOutGivesMinusOne() {
        // 11111, 11111111, then 10 in 16 bits: 31 + 255 + 10.
        assertEquals(296, readExtendedBits(reader(0xFF, 0xF8, 0x00, 0x50), 5, 8, 16))
        // 00011 stops at the first field.
        assertEquals(3, readExtendedBits(reader(0x18), 5, 8, 16))
        // All ones, then only three bits left for the 8-bit field.
        assertEquals(-1, readExtendedBits(reader(0xFF), 5, 8, 16))
    }

    /**
     * Always migrates: it adds add to the Int it receives, and throws failure from cleanUp when
     * one was given.
     */
    private class Migration(private val add: Int, private val failure: Exception?) : DataMigration<Any?> {
        override suspend fun shouldMigrate(currentData: Any?) = true
        override suspend fun migrate(currentData: Any?): Any? = (currentData as Int) + add
        override suspend fun cleanUp() {
            failure?.let { throw it }
        }
    }

    @Test
    fun migrationsRunInTurnAndTheFirstCleanUpFailureCarriesTheLaterOnes() {
        var stored: Any? = 1
        // Applies the transform to stored and keeps the result.
        val store = object : tasks.Invokable {
            override suspend fun execute(transform: suspend (Any?) -> Any?): Any? = transform(stored).also { stored = it }
        }
        val first = IllegalStateException("first")
        val second = IllegalArgumentException("second")
        try {
            runBlocking { invokeAllSuspending(listOf(Migration(10, first), Migration(100, null), Migration(1000, second)), store) }
            fail("the clean-up failure was not rethrown")
        } catch (e: IllegalStateException) {
            assertSame(first, e)
            // The first clean-up failure is thrown with the later one attached as its only
            // suppressed exception; Migration(100) has no failure to add.
            assertSame(second, e.suppressed.single())
        }
        // The stored value is 1 + 10 + 100 + 1000, so every migrate step ran despite the clean-up
        // failures.
        assertEquals(1111, stored)
    }
}
