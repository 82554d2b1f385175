/*
 * Reads and writes VpnSession with kotlinx.serialization as a two-element structure: a duration in
 * seconds and allowed traffic in bytes. Both elements are optional and default to 0, so decoding
 * fills any absent one with 0L, and encoding leaves out a zero value unless the format asks for
 * defaults. The result is built with VpnSession's no-argument constructor, and its two properties
 * are then assigned.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object VpnSessionDtoSerializer : GeneratedSerializer<VpnSession> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.vv.common.data.api.dto.DeviceSettingsDTO.VPNSession",
        this,
        2
    ).apply {

        addElement("vpnSessionDurationSeconds", isOptional = true)
        addElement("vpnSessionAllowedTrafficBytes", isOptional = true)
    }

    /**
     * The order must match the descriptor: index 0 is the duration and index 1 is the traffic,
     * both Long.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val longSerializer = LongSerializer
        return arrayOf<KSerializer<*>>(longSerializer, longSerializer)
    }

    override fun deserialize(decoder: Decoder): VpnSession {
        val descriptor = descriptor
        val compositeInput = decoder.beginStructure(descriptor)
        var seen = 0
        var allowedTrafficBytes = 0L
        var durationSeconds = 0L
        var bitStartPos = true

        // -1 ends the loop; because both elements are optional, an empty object decodes to a
        // session with both values 0.
        while (bitStartPos) {
            val index = compositeInput.decodeElementIndex(descriptor)
            when (index) {

                0 -> {
                    durationSeconds = compositeInput.decodeLongElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    allowedTrafficBytes = compositeInput.decodeLongElement(descriptor, 1)
                    seen = seen or 0x2
                }

                -1 -> bitStartPos = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        val vpnSession = VpnSession()

        // Example: input holding only vpnSessionAllowedTrafficBytes = 1024 leaves seen at 0x2,
        // which gives durationSeconds 0 and allowedTrafficBytes 1024.
        if (seen and 0x1 == 0) {
            vpnSession.durationSeconds = 0L
        } else {
            vpnSession.durationSeconds = durationSeconds
        }

        if (seen and 0x2 == 0) {
            vpnSession.allowedTrafficBytes = 0L
        } else {
            vpnSession.allowedTrafficBytes = allowedTrafficBytes
        }

        return vpnSession
    }

    override fun serialize(encoder: Encoder, value: VpnSession) {
        val descriptor = descriptor
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)

        // A duration of 0 is skipped unless shouldEncodeElementDefault is true, so a session with
        // both values at zero can encode as an empty object.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.durationSeconds != 0L) {
            compositeOutput.encodeLongElement(descriptor, 0, value.durationSeconds)
        }

        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.allowedTrafficBytes != 0L) {
            compositeOutput.encodeLongElement(descriptor, 1, value.allowedTrafficBytes)
        }
        compositeOutput.endStructure(descriptor)
    }
}
