package ad.data

import encrypted.EncryptedString

/**
 * Ad vendor settings with show weights per format and extra values.
 */
data class AdProvider(

    val cacheVersion: Int,

    val vendor: EncryptedString,

    val adBlocks: Set<AdBlockInfo>,

    val interstitialShowWeight: Int,

    val rewardedShowWeight: Int,

    val bannerShowWeight: Int,

    val tags: List<AdTag>,

    val ea: Map<AdExtra, String>,
)
