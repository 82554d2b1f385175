// An ad SDK's banner cache under the renamed name org.zaldetra.sdk.ads.banner.refresh.BannersCacheImpl:
// d orders two cached entries (an entry and its time) by their first value.
package org.zaldetra.sdk.ads.banner.refresh

object BannersCacheImpl {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(first: Pair<*, *>, second: Pair<*, *>): Int = compareValues(first.first as Comparable<Any>?, second.first as Comparable<Any>?)
}
