/*
 * Describes one outbound: protocol, settings, tag, optional mux, sendThrough and streamSettings.
 * The public constructor builds a vless outbound tagged proxy with a default Mux and no
 * sendThrough. The bit-mask constructor is what OutboundSerializer calls after reading input.
 * equals, hashCode and toString cover all six fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = OutboundSerializer::class)
class Outbound {
    var mux: Mux?
    val sendThrough: String?
    val protocol: String
    val settings: BaseSettings
    val tag: String
    val streamSettings: StreamSettings?

    constructor(settings: VNextSettings, streamSettings: StreamSettings?) {
        mux = Mux()
        sendThrough = null
        protocol = "vless"
        this.settings = settings
        tag = "proxy"
        this.streamSettings = streamSettings
    }

    // Used by the serializer; each bit in seen marks a field that was present in the input
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        mux: Mux?,
        sendThrough: String?,
        protocol: String?,
        settings: BaseSettings?,
        tag: String?,
        streamSettings: StreamSettings?
    ) {
        // Bit 8 is settings, the only element the descriptor marks required. Without it, decoding
        // fails with a missing-field exception.
        if (8 != (seen and 8)) {
            throwMissingFieldException(seen, 8, OutboundSerializer.descriptor)
        }
        // A missing mux becomes a default Mux, but a mux given as null in the input stays null.
        this.mux = if ((seen and 1) == 0) Mux() else mux
        this.sendThrough = if ((seen and 2) == 0) null else sendThrough
        // A missing protocol becomes the empty string here, not the vless that the public
        // constructor sets.
        this.protocol = if ((seen and 4) == 0) "" else protocol!!
        // The !! holds because bit 8 was checked above, and the serializer sets that bit only
        // right after decoding settings.
        this.settings = settings!!
        this.tag = if ((seen and 16) == 0) "proxy" else tag!!
        this.streamSettings = if ((seen and 32) == 0) null else streamSettings
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Outbound) {
            return false
        }
        if (mux != other.mux) {
            return false
        }
        if (sendThrough != other.sendThrough) {
            return false
        }
        if (protocol != other.protocol) {
            return false
        }
        if (settings != other.settings) {
            return false
        }
        if (tag != other.tag) {
            return false
        }
        if (streamSettings != other.streamSettings) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, and each step multiplies by 31 before adding the next field's
        // hash.
        var result = mux?.hashCode() ?: 0
        result = result * 31 + (sendThrough?.hashCode() ?: 0)
        result = result * 31 + protocol.hashCode()
        result = result * 31 + settings.hashCode()
        result = result * 31 + tag.hashCode()
        result = result * 31 + (streamSettings?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Outbound(mux=$mux, sendThrough=$sendThrough, protocol=$protocol, settings=$settings, tag=$tag, streamSettings=$streamSettings)"

    companion object
}
