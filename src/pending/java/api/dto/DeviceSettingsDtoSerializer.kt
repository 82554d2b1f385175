/*
 * Serializer for DeviceSettingsDTO, implementing GeneratedSerializer with four elements: enabled,
 * lockMessage, sendLogsToServer and vpnSession. The descriptor, childSerializers, deserialize and
 * serialize all use this same element order, so indices 0 to 3 must stay aligned across them. The
 * first three elements are optional and fall back to defaults. vpnSession is required when
 * decoding and is always written when encoding.
 */
package api.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DeviceSettingsDtoSerializer : GeneratedSerializer<DeviceSettingsDTO> {

    /**
     * The 4 is the element count, and the boolean on each addElement marks whether that element is
     * optional.
     */
    override val descriptor : SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.vv.common.data.api.dto.DeviceSettingsDTO", this, 4).apply {
        addElement("enabled", true)
        addElement("lockMessage", true)
        addElement("sendLogsToServer", true)
        addElement("vpnSession", false)
    }

    /**
     * Array positions must match the descriptor indices; lockMessage is the only nullable element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), String.serializer().nullable, Boolean.serializer(), VpnSessionDtoSerializer)

    override fun deserialize(decoder: Decoder): DeviceSettingsDTO {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Optional elements missing from the input keep their default values
        var bitFlag = true
        // These starting values (true, null, false) act as the defaults and must match the DTO's
        // own defaults, since serialize omits values equal to them.
        var str : String? = null
        var bit : Boolean = false
        var vpnSess : VpnSession? = null
        var canDecode = true

        while (canDecode) {
            // Elements are read in whatever order the input supplies. -1 ends the loop, and a
            // repeated key overwrites the earlier value.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> canDecode = false
                0 -> bitFlag = composite.decodeBooleanElement(descriptor, 0)
                1 -> str =
                    composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        str
                    )
                2 -> bit = composite.decodeBooleanElement(descriptor, 2)
                3 ->
                    vpnSess = composite.decodeSerializableElement(
                        descriptor,
                        3,
                        VpnSessionDtoSerializer,
                        vpnSess
                    )
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // If the input had no vpnSession, vpnSess is still null and a MissingFieldException naming
        // the field and the serial name is thrown.
        return DeviceSettingsDTO(
            bitFlag,
            str,
            bit,
            vpnSess ?: throw MissingFieldException("vpnSession", descriptor.serialName)
        )
    }

    override fun serialize(encoder: Encoder, value: DeviceSettingsDTO) {
        val dDescriptor = descriptor
        val composite = encoder.beginStructure(dDescriptor)

        // enabled is written only when the format encodes defaults or the value is false. For
        // example, enabled = true with default encoding off writes nothing, and decoding restores
        // true.
        if (composite.shouldEncodeElementDefault(dDescriptor, 0) || !value.enabled) {
            composite.encodeBooleanElement(dDescriptor, 0, value.enabled)
        }

        // A null lockMessage and a false sendLogsToServer are likewise omitted unless the format
        // encodes defaults.
        if (composite.shouldEncodeElementDefault(dDescriptor, 1) || value.lockMessage != null) {
            composite.encodeNullableSerializableElement(dDescriptor, 1, String.serializer(), value.lockMessage)
        }

        if (composite.shouldEncodeElementDefault(dDescriptor, 2) || value.sendLogsToServer) {
            composite.encodeBooleanElement(dDescriptor, 2, value.sendLogsToServer)
        }

        // vpnSession has no default, so it is written unconditionally.
        composite.encodeSerializableElement(dDescriptor, 3, VpnSessionDtoSerializer, value.vpnSession)
        composite.endStructure(dDescriptor)
    }
}
