// Stands in for the Mintegral SDK's native listener (not served): the events of a native load.
package com.mbridge.msdk.out

interface NativeListener {
    interface NativeAdListener {
        fun onAdClick(campaign: Campaign)

        fun onAdFramesLoaded(list: List<Frame>)

        fun onAdLoadError(message: String?)

        fun onAdLoaded(campaigns: List<Campaign>, templateType: Int)

        fun onLoggingImpression(adSourceType: Int)
    }
}
