// Stands in for the Appodeal SDK's native video data (not served): a remote address to fetch, or
// the local file it was cached to.
package com.appodeal.ads

import android.net.Uri

sealed class VideoData {
    class Remote(@JvmField val remoteUrl: String) : VideoData()

    class LocalUri(@JvmField val uri: Uri) : VideoData()
}
