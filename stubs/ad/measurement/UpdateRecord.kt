// Stands in for an ad SDK's renamed video progress tracker (ad.measurement.UpdateRecord): the ad
// being played (its length, where it shows, its script's event sink and web view) and the clock of
// its playback.
package ad.measurement

import android.webkit.WebView

class UpdateRecord(@JvmField val ad: Ad?, @JvmField val clock: Clock) {
    interface Ad {
        val durationMillis: Long
        val eventSink: EventSink?
        val webViewHolder: SessionContext?
        val location: String
        val adTypeName: String

        fun onProgress(totalSeconds: Float, currentSeconds: Float)
    }

    fun interface EventSink {
        fun send(event: String, json: String, webView: WebView?, location: String, adType: String)
    }

    fun interface Clock {
        fun elapsedMillis(): Long
    }
}
