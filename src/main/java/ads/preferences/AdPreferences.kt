package ads.preferences

import kotlinx.serialization.Serializable

@Serializable
data class AdPreferences(
    val lastUpdate: Long,
    val vendorShowSequenceBanner: List<String> = emptyList(),
    val vendorShowSequenceInterstitial: List<String> = emptyList(),
    val vendorShowSequenceRewarded: List<String> = emptyList(),
    val lastTimeInterstitialAdWasShown: Long = 0L,
    val consentAskedTimes: Long = 0L,
    val adProviderCrashes: Map<String, Int> = emptyMap(),
    /** Ads switched off by the ad settings: the container then gives the no-op manager. */
    val adsEnabled: Boolean = true,
) {

    /**
     * All-empty value, used as the store default and as the replacement for a corrupt file.
     */
    constructor() : this(0L, emptyList(), emptyList(), emptyList(), 0L, 0L, emptyMap(), true)

}
