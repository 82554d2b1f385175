/*
 * Holds one ad event record: the encrypted ad unit, the event type, optional value details and the
 * creation time.
 */
package ad.data

import ads.dto.EventType
import encrypted.EncryptedString

data class AdStat(

    val id: Int,

    val adUnitId: EncryptedString,

    val eventType: EventType,

    val valueMicros: Long?,

    val currencyCode: String?,

    val precisionType: String?,

    val createdAt: Long,
)
