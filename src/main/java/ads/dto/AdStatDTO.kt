package ads.dto

import kotlinx.serialization.Serializable

/** One ad event as the ad-statistic batch sends it: the recorded `ad.data.AdStat` with its unit id in plain text. */
@Serializable
data class AdStatDTO(
    val adUnitId: String,
    val eventType: EventType,
    val valueMicros: Long? = null,
    val currencyCode: String? = null,
    val precisionType: String? = null,
    val createdAt: Long,
)
