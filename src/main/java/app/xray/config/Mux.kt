/*
 * Holds the mux options of an outbound. The no-argument constructor gives the defaults, and a
 * second constructor is called by MuxSerializer with a bit mask of the fields it read. Value
 * equality, hashing and toString cover all four fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MuxSerializer::class)
class Mux {
    var enabled: Boolean
    var concurrency: Int
    val xudpConcurrency: Int
    val xudpProxyUDP443: String

    constructor() {
        enabled = false
        concurrency = 8
        xudpConcurrency = 8
        xudpProxyUDP443 = ""
    }

    // Used by the serializer; each bit in seen marks a field that was present in the input
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, concurrency: Int, xudpConcurrency: Int, xudpProxyUDP443: String?, enabled: Boolean) {
        // Bit 1 stands for enabled, the one element the descriptor marks required, so input
        // without it fails with a missing-field exception.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, MuxSerializer.descriptor)
        }
        this.enabled = enabled
        // Unset bits fall back to the no-argument defaults. For example, seen = 1 gives
        // concurrency 8, xudpConcurrency 8 and an empty xudpProxyUDP443.
        this.concurrency = if ((seen and 2) == 0) 8 else concurrency
        this.xudpConcurrency = if ((seen and 4) == 0) 8 else xudpConcurrency
        this.xudpProxyUDP443 = if ((seen and 8) == 0) "" else xudpProxyUDP443!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other is Mux) && (this.enabled == other.enabled) && (this.concurrency == other.concurrency) && this.xudpConcurrency == other.xudpConcurrency && this.xudpProxyUDP443 == other.xudpProxyUDP443;
    }

    override fun hashCode(): Int = ((this.enabled.hashCode() * 31 + concurrency) * 31 + xudpConcurrency) * 31 + xudpProxyUDP443.hashCode()

    override fun toString(): String = "Mux(enabled=$enabled, concurrency=$concurrency, xudpConcurrency=$xudpConcurrency, xudpProxyUDP443=$xudpProxyUDP443)"

    companion object
}
