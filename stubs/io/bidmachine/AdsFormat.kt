// BidMachine's AdsFormat (an SDK not served): the ad formats, found by their remote name (the
// constant's name in lower case), and the kind of ad object that each makes.
package io.bidmachine

enum class AdsFormat {
    Banner, Banner_320x50, Banner_300x250, Banner_728x90,
    Interstitial, InterstitialVideo, InterstitialStatic,
    Rewarded, RewardedVideo, RewardedStatic;

    val remoteName: String get() = name.lowercase()

    fun getAdsType(): AdsType = when {
        name.startsWith("Banner") -> AdsType.Banner
        name.startsWith("Interstitial") -> AdsType.Interstitial
        else -> AdsType.Rewarded
    }

    companion object {
        @JvmStatic
        fun byRemoteName(name: String?): AdsFormat? = entries.firstOrNull { it.remoteName == name }
    }
}
