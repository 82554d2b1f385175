/*
 * Describes one fingerprint entry as a value, a DeviceIdType and an optional note, and is encoded
 * and decoded by FingerprintItemSerializer.
 */
package app.db.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = FingerprintItemSerializer::class)
data class FingerprintItem(
    val value: String,
    val type: DeviceIdType,
    val note: String? = null
) {
    // used by FingerprintItemSerializer; seen has one bit for each decoded field
    constructor(seen: Int, value: String?, type: DeviceIdType?, note: String?) : this(
        if ((seen and 3) != 3) {
            // Both value and type must have been read (bits 1 and 2); seen = 5, say, throws the
            // missing-field error, while seen = 3 builds the item with a null note.
            throwMissingFieldException(seen, 3, FingerprintItemSerializer.descriptor)
            throw NullPointerException()
        } else {
            value!!
        },
        type!!,
        if ((seen and 4) == 0) null else note
    )

    companion object {
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { DeviceIdType.serializer() },
            null
        )
    }
}
