package app.events

import ad.data.AdProvider2
import ad.data.AdStat
import android.content.Context

/**
 * The ads' local store, as the ad provider repository calls it: the providers of the last
 * successful fetch and the ad events waiting for upload. Kept in memory for the process.
 */
class AdDatabase private constructor() {

    class ProviderDao {
        private val providers = ArrayList<AdProvider2>()

        @Synchronized fun clearProviders() = providers.clear()

        @Synchronized fun saveProviders(list: List<AdProvider2>) { providers += list }

        @Synchronized fun getProviders(): List<AdProvider2> = ArrayList(providers)
    }

    class StatDao {
        private val stats = ArrayList<AdStat>()
        private var nextId = 1

        @Synchronized fun insert(stat: AdStat) { stats += stat.copy(id = nextId++) }

        /**
         * Up to ten events recorded at least intervalMs before now, oldest first; the events of the
         * last interval wait for the next round.
         */
        @Synchronized fun getPendingEvents(intervalMs: Long, now: Long): List<AdStat> =
            stats.filter { it.createdAt <= now - intervalMs }.sortedBy { it.createdAt }.take(BATCH_SIZE)

        /** Removes the uploaded events and returns how many went. */
        @Synchronized fun flushBatch(sent: List<AdStat>): Int {
            val ids = sent.map { it.id }.toSet()
            val before = stats.size
            stats.removeAll { it.id in ids }
            return before - stats.size
        }
    }

    private val providerDao = ProviderDao()
    private val statDao = StatDao()

    fun adProviderDao() = providerDao

    fun adStatDao() = statDao

    companion object {
        const val BATCH_SIZE = 10

        @Volatile private var instance: AdDatabase? = null

        fun getInstance(context: Context): AdDatabase =
            instance ?: synchronized(this) { instance ?: AdDatabase().also { instance = it } }
    }
}
