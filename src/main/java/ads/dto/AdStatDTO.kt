package ads.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One ad event as the stats upload sends it.
 */
@Serializable
@SerialName("com.vv.ads.data.api.dto.AdStatDTO")
data class AdStatDTO(
    val adUnitId: String,
    val eventType: EventType,
    val valueMicros: Long?,
    val currencyCode: String?,
    val precisionType: String?,
    val createdAt: Long,
)
