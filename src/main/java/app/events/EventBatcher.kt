package app.events

import ad.data.AdStat

/**
 * The DAO of `AdDb` (`getAdCacheDao`) for the recorded ad events waiting for upload (table `a_s`).
 */
abstract class EventBatcher {
    abstract suspend fun insert(stat: AdStat)

    /**
     * Up to ten events recorded at least intervalMs before now, oldest first; the events of the
     * last interval wait for the next round.
     */
    abstract suspend fun getPendingEvents(intervalMs: Long, now: Long): List<AdStat>

    /** Removes the uploaded events and returns how many went. */
    abstract suspend fun flushBatch(sent: List<AdStat>): Int

    companion object {
        const val BATCH_SIZE = 10
    }
}
