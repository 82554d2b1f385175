/*
 * Serializable provider record holding ad blocks in a Set, so blocks with the same adUnitId
 * collapse into one, plus per-format weights.
 */
package ads.dto

import kotlinx.serialization.Serializable

@Serializable
data class AdProviderDTO(
    val vendor: String,
    val adBlocks: Set<AdBlock>,
    val interstitialShowWeight: Int,
    val rewardedShowWeight: Int,
    val bannerShowWeight: Int,
    val tags: List<String>,
    val ea: Map<String, String> = mapOf(),
)
