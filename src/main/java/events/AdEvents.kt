package events

import ads.show.AdShowHelper

/**
 * The ad wrappers' default-argument calls as the merged AdBridge makes them (a mask of the
 * arguments left to their defaults): a failed load with the default reason, a failed show with the
 * default preload, and the ad shown.
 */
object AdEvents {
    @JvmStatic
    fun notifyLoadFailed(wrapper: AdShowHelper, errorReason: String?, defaults: Int) {
        if (defaults and 2 != 0) wrapper.showAdWithDefaults() else wrapper.showAdWithDefaults(errorReason = errorReason ?: "")
    }

    @JvmStatic
    fun notifyShowFailed(wrapper: AdShowHelper, defaults: Int) {
        wrapper.onAdShowFailed()
    }

    @JvmStatic
    fun notifyShown(wrapper: AdShowHelper) {
        wrapper.onAdOpened()
    }
}
