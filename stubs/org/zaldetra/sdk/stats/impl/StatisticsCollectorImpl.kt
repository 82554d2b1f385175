package org.zaldetra.sdk.stats.impl

/**
 * Stands in for the Bidon SDK's statistics collector, its storage and its reporter
 * (SdkServiceFactory keys 4 to 6): one of each; events are kept in memory.
 */
class StatisticsCollectorImpl {
    @JvmField val events = ArrayList<String>()

    companion object {
        @JvmStatic val instance: StatisticsCollectorImpl by lazy { StatisticsCollectorImpl() }
        @JvmStatic val storage: MutableMap<String, String> by lazy { LinkedHashMap() }
        @JvmStatic val reporter: (String) -> Unit = { instance.events += it }
    }
}
