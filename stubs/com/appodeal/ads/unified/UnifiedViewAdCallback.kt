// Stands in for the Appodeal SDK's unified view-ad callbacks (not served), through which a network
// adapter reports a banner's or an MREC's events; each keeps the events that it gets, in order.
package com.appodeal.ads.unified

import android.view.View
import com.appodeal.ads.ImpressionLevelData
import com.appodeal.ads.LoadingError
import org.json.JSONObject

abstract class UnifiedViewAdCallback : UnifiedAdCallback() {
    fun onAdLoadFailed(error: LoadingError?) {
        events.add("loadFailed $error")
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
