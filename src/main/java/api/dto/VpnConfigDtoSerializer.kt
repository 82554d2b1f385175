/*
 * Reads and writes VPNConfigDTO element by element with kotlinx.serialization. The descriptor
 * lists ten elements in a fixed order, and that order gives the indices used by childSerializers,
 * deserialize and serialize, so all four must change together. Decoding records each element it
 * reads as one bit in a mask, rejects input that lacks any required element, and gives absent
 * optional elements the data class defaults. Encoding always writes the required elements and
 * skips an optional one that holds its default unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object VpnConfigDtoSerializer : GeneratedSerializer<VPNConfigDTO> {

    /**
     * isOptional marks the elements the input may omit: ipv6, config, pc and isKR, which are
     * exactly the constructor parameters that have defaults.
     */
    override val descriptor: SerialDescriptor
            = PluginGeneratedSerialDescriptor("com.vv.common.data.api.dto.VPNConfigDTO", this, 10)
        .apply {
            addElement("id", isOptional = false)
            addElement("p", isOptional = false)
            addElement("ipv4", isOptional = false)
            addElement("ipv6", isOptional = true)
            addElement("config", isOptional = true)
            addElement("code", isOptional = false)
            addElement("preferredProtocol", isOptional = false)
            addElement("pc", isOptional = true)
            addElement("isKR", isOptional = true)
            addElement("vpnProto", isOptional = false)
        }

    /**
     * Entry i is the serializer for descriptor element i; ipv6 and pc get nullable wrappers
     * because their values may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf<KSerializer<*>>(
            IntSerializer, IntSerializer, stringSerializer,
            stringSerializer.nullable, stringSerializer, stringSerializer,
            stringSerializer, ProxyConfigDTOSerializer.nullable, BooleanSerializer, stringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): VPNConfigDTO {
        val descriptor = descriptor
        // Every element read goes through compositeInput between beginStructure and the matching
        // endStructure, never through decoder directly.
        val compositeInput = decoder.beginStructure(descriptor)
        var isKR = false
        var port = 0
        var id = 0
        // seen gets bit 1 shl i once element i has been decoded; for example, ipv4 at index 2 sets
        // 0x4.
        var seen = 0
        var ipv4: String? = null
        var ipv6: String? = null
        var config: String? = null
        var code: String? = null
        var preferredProtocol: String? = null
        var proxyConfig: ProxyConfigDTO? = null
        var vpnProto: String? = null
        var bitStartPos = true

        // Indices arrive in whatever order the input holds them; -1 means the structure has no
        // more elements, and any index the descriptor does not define throws
        // UnknownFieldException.
        while (bitStartPos) {
            val index: Int = compositeInput.decodeElementIndex(descriptor)

            when (index) {
                -1 -> bitStartPos = false

                0 -> {
                    id = compositeInput.decodeIntElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    port = compositeInput.decodeIntElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    ipv4 = compositeInput.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    ipv6 = compositeInput.decodeNullableSerializableElement(descriptor, 3, StringSerializer, ipv6)
                    seen = seen or 0x8
                }
                4 -> {
                    config = compositeInput.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    code = compositeInput.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    preferredProtocol = compositeInput.decodeStringElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    proxyConfig = compositeInput.decodeNullableSerializableElement(descriptor, 7, ProxyConfigDTOSerializer, proxyConfig)
                    seen = seen or 0x80
                }
                8 -> {
                    isKR = compositeInput.decodeBooleanElement(descriptor, 8)
                    seen = seen or 0x100
                }
                9 -> {
                    vpnProto = compositeInput.decodeStringElement(descriptor, 9)
                    seen = seen or 0x200
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // id, p, ipv4, code, preferredProtocol and vpnProto are required
        if (0x267 != (seen and 0x267)) {
            // Example: input with every element except vpnProto gives seen 0x67, and 0x67 and
            // 0x267 is 0x67, not 0x267, so this throws.
            throwMissingFieldException(seen, 0x267, descriptor)
        }
        // The casts cannot fail here, because the mask check ensures ipv4, code, preferredProtocol
        // and vpnProto were assigned; an optional element whose bit is clear takes the default the
        // data class declares for it.
        return VPNConfigDTO(
            id, port, ipv4 as String,
            if (seen and 0x8 == 0) null else ipv6,
            if (seen and 0x10 == 0) "" else config as String,
            code as String,
            preferredProtocol as String,
            if (seen and 0x80 == 0) null else proxyConfig,
            if (seen and 0x100 == 0) false else isKR,
            vpnProto as String
        )
    }

    /**
     * Field values are read into locals first. Each optional element is written only when
     * shouldEncodeElementDefault returns true or the value differs from its default, so an object
     * whose optional fields hold their defaults is written with just the six required elements.
     */
    override fun serialize(encoder: Encoder, value: VPNConfigDTO) {
        val descriptor = descriptor
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        val isKR = value.isKR
        val proxyConfig = value.pc
        val config = value.config
        val ipv6 = value.ipv6
        compositeOutput.encodeIntElement(descriptor, 0, value.id)
        compositeOutput.encodeIntElement(descriptor, 1, value.p)
        compositeOutput.encodeStringElement(descriptor, 2, value.ipv4)

        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || ipv6 != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, StringSerializer, ipv6)
        }
        // An empty config counts as the default and is dropped; decoding then gives "" again, so
        // the value survives the round trip.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || config != "") {
            compositeOutput.encodeStringElement(descriptor, 4, config)
        }

        compositeOutput.encodeStringElement(descriptor, 5, value.code)
        compositeOutput.encodeStringElement(descriptor, 6, value.preferredProtocol)

        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || proxyConfig != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 7, ProxyConfigDTOSerializer, proxyConfig)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || isKR) {
            compositeOutput.encodeBooleanElement(descriptor, 8, isKR)
        }

        // vpnProto is required, so it is written with no condition and last, matching its index 9.
        compositeOutput.encodeStringElement(descriptor, 9, value.vpnProto)
        compositeOutput.endStructure(descriptor)
    }
}
