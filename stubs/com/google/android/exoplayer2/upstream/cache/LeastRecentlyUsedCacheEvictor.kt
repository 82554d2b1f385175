// Stands in for ExoPlayer's LeastRecentlyUsedCacheEvictor: a orders spans least recently used first.
package com.google.android.exoplayer2.upstream.cache

object LeastRecentlyUsedCacheEvictor {
    @JvmStatic
    fun a(left: CacheSpan, right: CacheSpan): Int =
        compareValuesBy(left, right, { it.lastTouchTimestamp }, { it.position })
}
