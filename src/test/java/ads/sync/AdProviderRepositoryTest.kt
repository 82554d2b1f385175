/*
 * Checks AdProviderRepository against a fake AdProviderApi: fetched providers are filtered to
 * those with a block for the geo tag, answered from memory on a repeat call and from the database
 * when a new repository finds the server down. Stat events are uploaded oldest first in batches of
 * ten; a failed upload leaves them pending, and the event of the latest interval stays for the
 * next upload. The fake counts provider calls, records each batch it receives and throws
 * IOException while down is set.
 */
package ads.sync

import app.di.TestContainer
import ad.data.AdStat
import ads.dto.AdBlock
import ads.dto.AdProviderDTO
import ads.dto.AdStatDTO
import ads.dto.AdType
import ads.dto.ConsentFailedDTO
import ads.dto.EventType
import ads.dto.Position
import ads3.AdProviderApi
import com.vv.ads.data.db.AdDb
import app.helper.Helper
import encrypted.EncryptedString
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AdProviderRepositoryTest {

    private class AdServer : AdProviderApi {
        var providerCalls = 0
        var down = false
        val batches = ArrayList<List<AdStatDTO>>()
        override suspend fun getAdProviders(geoTag: String): List<AdProviderDTO> {
            providerCalls++
            if (down) throw IOException("Server down")
            // Only AD_MOB gets a block for the requested geo tag; APPODEAL's block lists only FR.
            val block = AdBlock("int-$geoTag", AdType.INTERSTITIAL, Position.BOTTOM, 5, 0, listOf(geoTag))
            val elsewhere = AdBlock("int-FR", AdType.INTERSTITIAL, Position.BOTTOM, 5, 0, listOf("FR"))
            return listOf(
                AdProviderDTO("AD_MOB", setOf(block), 1, 1, 1, emptyList()),
                AdProviderDTO("APPODEAL", setOf(elsewhere), 1, 1, 1, emptyList()),
                AdProviderDTO("UNITY_ADS", emptySet(), 1, 1, 1, emptyList()),
            )
        }
        override suspend fun postAdStatisticsBatch(guid: UUID, adStats: List<AdStatDTO>) {
            if (down) throw IOException("Server down")
            batches += adStats
        }
        override suspend fun postConsentFailed(consentDto: ConsentFailedDTO) = Unit
    }

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    @Test
    fun providersComeFromCacheThenFromTheDatabaseWhenTheServerFails() = runBlocking {
        val server = AdServer()
        val repository = AdProviderRepository(context, server, Helper())
        val fetched = repository.fetchAdProviders("DE")
        // APPODEAL's only block is for FR and UNITY_ADS has no blocks, so only AD_MOB survives the
        // filter.
        assertEquals(listOf("AD_MOB"), fetched.map { it.vendor.value })
        assertEquals(fetched, repository.fetchAdProviders("DE"))
        // The second fetch came from the repository's memory, since the server saw just one call.
        assertEquals(1, server.providerCalls)

        server.down = true
        // A fresh repository has nothing in memory and the server fails, so the answer comes from
        // what the first fetch stored in the database.
        assertEquals(fetched, AdProviderRepository(context, server, Helper()).fetchAdProviders("DE"))
    }

    @Test
    fun statsGoUpInBatchesOfTenAndStayWhenTheUploadFails() = runBlocking {
        val server = AdServer()
        val stats = AdDb.getInstance(context).getAdCacheDao()
        // Flushes pending events batch by batch until none is left, so events from other tests
        // don't change the batch sizes.
        while (stats.flushBatch(stats.getPendingEvents(0, Long.MAX_VALUE)) > 0) Unit
        // Twenty-five impressions, with the last constructor argument running from 0 to 24.
        repeat(25) { stats.insert(AdStat(0, EncryptedString("unit-$it"), EventType.IMPRESSION, null, null, null, it.toLong())) }
        val repository = AdProviderRepository(context, server, Helper())
        repository.sendEvent("recent", EventType.CLICK)

        server.down = true
        // The server throws, so this upload fails and all events stay pending.
        repository.sendAdStats(UUID.randomUUID())

        server.down = false
        repository.sendAdStats(UUID.randomUUID())
        // 25 events split into 10, 10 and 5, and the first batch starts with the event inserted
        // first.
        assertEquals(listOf(10, 10, 5), server.batches.map { it.size })
        assertEquals("unit-0", server.batches[0][0].adUnitId)
        // The event of the last interval waits for the next upload.
        assertEquals(listOf("recent"), stats.getPendingEvents(0, Long.MAX_VALUE).map { it.adUnitId.value })
    }
}
