/*
 * Checks under Robolectric that provider rows saved through the ad DAO read back the same after
 * the database singleton is closed and reopened, and that saving the same provider twice leaves a
 * single row. Clearing AdDb.instance before writing and again before reading makes each
 * getInstance call open the database anew.
 */
package com.vv.ads.data.db

import ad.data.AdProvider2
import ads.dto.AdBlock
import ads.dto.AdType
import ads.dto.Position
import org.robolectric.RuntimeEnvironment
import encrypted.EncryptedString
import kotlinx.coroutines.runBlocking
import app.di.TestContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdDbTest {

    @After
    fun stop() {
        TestContainer.release()
    }

    @Test
    fun theStoredProvidersOutliveTheDatabaseAndASaveReplacesAVendorsRow() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // A database of an earlier test's files may still be open in this process.
        AdDb.instance?.close()
        AdDb.instance = null
        val block = AdBlock("unit-1", AdType.values().first(), Position.values().first(), 5, 0, listOf("DE"))
        val provider = AdProvider2(2, EncryptedString("AD_MOB"), setOf(block), 3, 2, 1, listOf("DE"), mapOf("k" to "v"))
        AdDb.getInstance(context).getAdDao().run {
            clearProviders()
            // This first save writes a copy whose cacheVersion is set to 1. The single-element
            // list expected after reopening shows that the second save replaced that row instead
            // of adding a second one.
            saveProviders(listOf(provider.copy(cacheVersion = 1)))
            saveProviders(listOf(provider))
        }
        // The reads below need a fresh instance so that they are answered from the stored files,
        // not from the connection that did the writing.
        AdDb.instance?.close()
        AdDb.instance = null

        assertEquals(listOf(provider), AdDb.getInstance(context).getAdDao().getProviders())
        assertEquals(listOf("unit-1"), AdDb.getInstance(context).getAdDao().getProviders()[0].adBlocks.map { it.adUnitId })
    }
}
