/*
 * Loads ad providers from the API for a user and keeps only those with ad blocks whose own tags,
 * and at least one block's tags, match that user. The result is cached in memory for five minutes
 * and also written to the database, which is read back when a later fetch fails. Ad events are
 * stored locally by sendEvent and then uploaded in batches by sendAdStats. The cache list and its
 * expiry time are plain mutable fields with no locking.
 */
package ads.sync

import ad.data.AdProvider2
import ads.service.AdsService
import ads.dto.EventType
import ads3.AdProviderApi
import android.content.Context
import app.debug.isEnabled
import com.vv.ads.data.db.AdDb
import app.helper.Helper
import app.logging.LogLevel
import app.logging.Logger2
import app.util.matchesTags
import app.util.toDto
import encrypted.EncryptedString
import ad.data.AdStat
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AdProviderRepository(
    appContext: Context,
    private val adApi: AdProviderApi,
    private val localStore: Helper
) : AdBlockPosition, KoinComponent {

    companion object {
        private val CACHE_DURATION_MS = TimeUnit.MINUTES.toMillis(5)
        /**
         * Chosen once when the companion is initialised: one minute with debug enabled, otherwise
         * fifteen minutes, and passed to getPendingEvents together with the current time.
         */
        private val BATCH_INTERVAL_MS =
            if (AdsService.debugState.isEnabled())
                TimeUnit.MINUTES.toMillis(1)
            else
                TimeUnit.MINUTES.toMillis(15)
    }

    private val logger by lazy {
        Logger2(Logger2.config, "AdProviderRepository")
    }

    private val database by lazy {
        AdDb.getInstance(appContext).getAdDao()
    }

    private val statsDao by lazy {
        AdDb.getInstance(appContext).getAdCacheDao()
    }

    /**
     * Starting at zero makes the first fetchAdProviders call always go to the API.
     */
    private var cacheExpiryTime = 0L

    private val cachedProviders = mutableListOf<AdProvider2>()

    suspend fun fetchAdProviders(userId: String): List<AdProvider2> {
        // An empty cached list counts as a miss even before expiry, so an API answer with no
        // matching providers is fetched again on every call.
        return if (cacheExpiryTime > System.currentTimeMillis() && cachedProviders.isNotEmpty()) {
            cachedProviders
        } else {
            try {
                val loadedAdProviders = adApi.getAdProviders(userId)
                    .filter { apiProvider -> apiProvider.adBlocks.isNotEmpty() }
                    .filter { apiProvider -> matchesTags(userId, apiProvider.tags) }
                    .filter { apiProvider -> apiProvider.adBlocks.any { block -> matchesTags(userId, block.tags) } }
                    .map { provider ->
                        AdProvider2(
                            vendor = EncryptedString(provider.vendor),
                            adBlocks = provider.adBlocks,
                            interstitialShowWeight = provider.interstitialShowWeight,
                            rewardedShowWeight = provider.rewardedShowWeight,
                            bannerShowWeight = provider.bannerShowWeight,
                            tags = provider.tags,
                            ea = provider.ea
                        )
                    }
                // The stored list is cleared before saving so the fallback copy holds only the
                // latest successful fetch.
                database.clearProviders()
                database.saveProviders(loadedAdProviders)
                cachedProviders.clear()
                cachedProviders += loadedAdProviders
                // For example, a fetch finishing at 1,000,000 ms serves from the cache until
                // 1,300,000 ms.
                cacheExpiryTime = System.currentTimeMillis() + CACHE_DURATION_MS
                loadedAdProviders
            } catch (cancellation: CancellationException) {
                // Rethrown so that coroutine cancellation is not handled as a failed fetch and
                // answered from the database.
                throw cancellation
            } catch (exception: Exception) {
                // Fall back to the providers stored by the last successful fetch
                val adProviders = database.getProviders()
                logger.apply {
                    if (config.minSeverity <= LogLevel.Error)
                        log(
                            LogLevel.Error,
                            tag,
                            "Error occurred during fetching Ad providers. Return from local db - size: ${
                                adProviders.size
                            }",
                            exception
                        )
                }
                adProviders
            }
        }
    }

    override suspend fun sendEvent(
        adUnitId: String, eventType: EventType, valueMicros: Long?, currencyCode: String?, precisionType: String?
    ) {
        statsDao.insert(AdStat(0, EncryptedString(adUnitId), eventType, valueMicros, currencyCode, precisionType, System.currentTimeMillis()))
    }

    public suspend fun sendAdStats(uuid: UUID) {
        val now = System.currentTimeMillis()
        // The pre-decrement lets the loop run at most ten times (tries goes 9 down to 0), giving
        // at most ten batches per call.
        var tries = 10
        var e: Exception? = null
        while (--tries >= 0) {
            // The same now is used on every pass, so each query is made against the time the
            // upload started.
            val pending_events = statsDao.getPendingEvents(BATCH_INTERVAL_MS, now)
            // Returns at once when nothing is pending, which also skips the error log.
            if (pending_events.isEmpty()) return
            try {
                adApi.postAdStatisticsBatch(uuid, pending_events.map { stat -> stat.toDto(localStore) })
                // The value returned by flushBatch is logged as the number of deleted stats.
                val delinquency =
                    statsDao.flushBatch(pending_events)
                if (AdsService.debugState.isEnabled())
                    logger.apply {
                        if (config.minSeverity <= LogLevel.Info)
                            log(LogLevel.Info, tag, "Deleted ${delinquency} of AdStats", null)
                    }
                e = null
                // Pauses 200 ms before asking for the next batch.
                delay(timeMillis = 200)
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (exception: Exception) {
                e = exception
                // The first failure ends the loop, and only that exception is logged below.
                break
            }
        }
        if (e != null)
            logger.apply {
                if (config.minSeverity <= LogLevel.Error)
                    log(LogLevel.Error, tag, "Couldn't send batch of AdStats", e)
            }
    }
}
