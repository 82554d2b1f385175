// Stand-in for ExoPlayer 2's VideoFrameReleaseHelper (not served): it keeps the default display.
package com.google.android.exoplayer2.video

import android.view.Display

class VideoFrameReleaseHelper {
    var display: Display? = null

    class DisplayHelper {
        fun interface Listener {
            fun onDefaultDisplayChanged(display: Display?)
        }
    }

    companion object {
        @JvmStatic
        fun a(helper: VideoFrameReleaseHelper, display: Display?) {
            helper.display = display
        }
    }
}
