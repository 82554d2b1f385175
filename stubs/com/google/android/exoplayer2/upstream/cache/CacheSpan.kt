// Stands in for ExoPlayer's CacheSpan: the time it was last touched.
package com.google.android.exoplayer2.upstream.cache

class CacheSpan(@JvmField val lastTouchTimestamp: Long, @JvmField val position: Long)
