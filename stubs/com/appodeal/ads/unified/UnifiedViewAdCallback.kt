// Stands in for the Appodeal SDK's unified view-ad callbacks (not served), through which a network
// adapter reports a banner's or an MREC's events; each keeps the events that it gets, in order.
package com.appodeal.ads.unified

import android.view.View
import com.appodeal.ads.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.ShowError
import org.json.JSONObject

abstract class UnifiedViewAdCallback : UnifiedAdCallback() {
    override fun printError(message: String?, code: Any?) {
        events.add("error $message $code")
    }

    override fun onAdLoadFailed(error: LoadingError?) {
        events.add("loadFailed $error")
    }

    override fun onAdClicked() {
        events.add("clicked")
    }

    override fun onAdShowFailed(error: ShowError) {
        events.add("showFailed")
    }

    fun onAdditionalInfoLoaded(info: JSONObject) {
        events.add("info $info")
    }

    fun onAdRevenueReceived(data: ImpressionLevelData) {
        events.add("revenue ${data.revenue}")
    }
}

open class UnifiedBannerCallback : UnifiedViewAdCallback() {
    fun onAdLoaded(view: View, height: Int, data: ImpressionLevelData) {
        events.add("loaded $height")
    }
}

open class UnifiedMrecCallback : UnifiedViewAdCallback() {
    fun onAdLoaded(view: View, data: ImpressionLevelData) {
        events.add("loaded")
    }
}
