// Stand-in for the Appodeal IAB adapter's video player activity (not served).
package com.appodeal.ads.adapters.iab.unified

import android.app.Activity

open class VideoPlayerActivity : Activity() {
    companion object {
        @JvmField
        val e = "VideoPlayerActivity"
    }
}
