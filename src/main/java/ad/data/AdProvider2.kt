package ad.data

import ads.dto.AdBlock
import ads.dto.AdType
import encrypted.EncryptedString

/**
 * Ad vendor settings with show weights per format and extra values.
 */
data class AdProvider2(

    val cacheVersion: Int = 0,

    val vendor: EncryptedString,

    val adBlocks: Set<AdBlock>,

    val interstitialShowWeight: Int,

    val rewardedShowWeight: Int,

    val bannerShowWeight: Int,

    val tags: List<String>,

    val ea: Map<String, String>,
) {
    /** The ad blocks by format: what the vendor's provider loads. */
    val params: Map<AdType, List<AdBlock>>
        get() = adBlocks.groupBy { it.format }

    /** The interstitial and rewarded show weights, as the provider's constructor takes them. */
    val weight: Int
        get() = interstitialShowWeight

    val priority: Int
        get() = rewardedShowWeight
}
