/*
 * Holds a value together with a Long timeToLiveMs and is serialized through
 * TtlPreferenceSerializer. The serializer reports which elements it read as a bitmask to the
 * secondary constructor. That constructor fills a missing ttlMs with the current time. The
 * serializer in turn omits ttlMs when it equals the current time, so the two sides share that
 * fallback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = TtlPreferenceSerializer::class)
//TTL = TimeToLive
data class TTLPreference<T : Any>(
    val value: T,
    val timeToLiveMs: Long
) {
    // Deserialization constructor: "value" is required, a missing "ttlMs" falls back to the current time.
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    constructor(seen: Int, timeToLiveMs: Long, value: T?) : this(
        kotlin.run {
            // Bit 0 marks that "value" was read. For example, seen = 2 means only ttlMs was
            // present, so 2 and 1 is 0 and the missing-field exception is thrown.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, TTLPreference.descriptor)
            }
            value as T
        },
        if ((seen and 2) == 0) System.currentTimeMillis() else timeToLiveMs
    )

    companion object {
        @OptIn(InternalSerializationApi::class)
        @JvmField
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.vv.common.datastore.TTLPreference", null, 2).apply {
                addElement("value", false)
                addElement("ttlMs", true)
            }
    }
}

/** The names under which the callers use TTLPreference. */
typealias TtlPreference<T> = TTLPreference<T>
typealias ExpiringValue<T> = TTLPreference<T>
