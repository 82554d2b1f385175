package ads.sync

import ads.dto.EventType

/**
 * Where ad wrappers report their events (impression, view, click, paid value) for the stats upload.
 */
interface AdBlockPosition {
    suspend fun sendEvent(
        adUnitId: String,
        eventType: EventType,
        valueMicros: Long? = null,
        currencyCode: String? = null,
        precisionType: String? = null,
    )
}
