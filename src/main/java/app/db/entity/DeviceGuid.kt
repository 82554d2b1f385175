/*
 * Pairs an optional device UUID with a set of FingerprintItems and a mutable time to live.
 * DeviceGuidSerializer builds instances through the bitmask constructor below, and equality and
 * hashing look only at guid and fingerprint, never at id or timeToLiveMs.
 */
package app.db.entity

import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import java.util.UUID

@Serializable(with = DeviceGuidSerializer::class)
data class DeviceGuid(
    val id: Int,
    val guid: UUID?,
    var fingerprint: Set<FingerprintItem>,
    // expires in ms
    var timeToLiveMs: Long
) {
    // used by DeviceGuidSerializer; seen has one bit for each decoded field
    constructor(seen: Int, id: Int, guid: UUID?, fingerprint: Set<FingerprintItem>?) : this(
        if ((seen and 1) == 0) 0 else id,
        if ((seen and 2) == 0) null else guid,
        if ((seen and 4) != 4) {
            // A missing fingerprint (bit 4 clear, e.g. seen = 3) raises a missing-field error
            // naming the descriptor, while id and guid just fall back to 0 and null; timeToLiveMs
            // is always 0 after decoding.
            throwMissingFieldException(seen, 4, DeviceGuidSerializer.descriptor)
            throw NullPointerException()
        } else {
            fingerprint!!
        },
        0L
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeviceGuid
        if (guid != other.guid) return false
        // fingerprint order doesn't matter
        if (fingerprint.size != other.fingerprint.size || !fingerprint.containsAll(other.fingerprint)) return false
        return true
    }

    override fun hashCode(): Int {
        // fingerprint is a var and feeds this hash, so changing it alters the hashCode of an
        // instance already held in a hash set or map.
        return (guid?.hashCode() ?: 0) * 31 + fingerprint.hashCode()
    }

    companion object {
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { SetSerializer(FingerprintItemSerializer) }
        )
    }
}
