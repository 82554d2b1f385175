package app.models

import ads.dto.AdBlock
import app.json.n_2
import encrypted.EncryptedString

/**
 * A row of the ad-provider cache table `a_p` as `ModuleSetup` 14 reads it (the first commit lacks
 * the class): the cache version, the encrypted vendor, its ad blocks, the show weights of the
 * three formats, its tags and its extra values.
 */
data class AdProvider(
    val cacheVersion: Int,
    val vendor: EncryptedString,
    val adBlocks: Set<AdBlock>,
    val interstitialShowWeight: Int,
    val rewardedShowWeight: Int,
    val bannerShowWeight: Int,
    val tags: List<String>,
    val ea: Map<String, n_2?>,
)
