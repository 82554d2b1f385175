// Stands in for ExoPlayer's DASH BaseUrl: its priority.
package com.google.android.exoplayer2.source.dash.manifest

class BaseUrl(@JvmField val url: String, @JvmField val priority: Int)
