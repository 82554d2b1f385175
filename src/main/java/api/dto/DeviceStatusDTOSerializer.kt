/*
 * Custom serializer for DeviceStatusDTO with three elements: guid is required and goes through
 * UuidSerializer, while versionCode and versionName are optional. deserialize records each element
 * it reads as a bit in a mask. It then checks the guid bit before building the object and
 * substitutes defaults for the optional elements. serialize always writes guid and omits the
 * optional elements when they hold their defaults, unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.db.entity.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DeviceStatusDTOSerializer :
    GeneratedSerializer<DeviceStatusDTO> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "com.vv.common.data.api.dto.DeviceStatusDTO",
                this, 3
            )
        // The boolean marks whether an element is optional, so guid must appear in every input.
        pluginGeneratedSerialDescriptor.addElement("guid", false)
        pluginGeneratedSerialDescriptor.addElement("versionCode", true)
        pluginGeneratedSerialDescriptor.addElement("versionName", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(UuidSerializer, Int.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): DeviceStatusDTO {
        val serialDescriptor: SerialDescriptor = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        var uuid: UUID? = null
        var reading: Boolean = true
        // Starting at 0 matches the constructor default, so an absent versionCode needs no later
        // fallback.
        var versionCode: Int = 0
        var versionName: String? = null
        // Bit 1 marks guid, bit 2 marks versionCode and bit 4 marks versionName.
        var mask: Int = 0
        while (reading) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(serialDescriptor)
            if (decodeElementIndex == -1) {
                reading = false
            } else if (decodeElementIndex == 0) {
                uuid = beginStructure.decodeSerializableElement(
                    serialDescriptor,
                    0,
                    UuidSerializer,
                    uuid
                ) as UUID?
                mask = mask or 1
            } else if (decodeElementIndex == 1) {
                versionCode = beginStructure.decodeIntElement(serialDescriptor, 1)
                mask = mask or 2
            } else if (decodeElementIndex != 2) {
                throw UnknownFieldException(decodeElementIndex)
            } else {
                versionName = beginStructure.decodeStringElement(serialDescriptor, 2)
                mask = mask or 4
            }
        }
        beginStructure.endStructure(serialDescriptor)
        // guid is the only required element
        if (1 != (mask and 1)) {
            // Example: input with only versionCode leaves mask at 2. Since mask and 1 is 0,
            // decoding fails and reports guid as missing.
            throwMissingFieldException(mask, 1, serialDescriptor)
        }
        // versionName stays null when absent and is replaced by the empty-string default.
        return DeviceStatusDTO(uuid!!, versionCode, versionName ?: "")
    }

    override fun serialize(encoder: Encoder, value: DeviceStatusDTO) {
        val serialDescriptor: SerialDescriptor = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        beginStructure.encodeSerializableElement(
            serialDescriptor, 0, UuidSerializer, value.guid
        )
        // A versionCode of 0 or an empty versionName is skipped unless the format encodes
        // defaults, which matches the fallbacks used in deserialize.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.versionCode != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 1, value.versionCode)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || value.versionName != "") {
            beginStructure.encodeStringElement(serialDescriptor, 2, value.versionName)
        }
        beginStructure.endStructure(serialDescriptor)
    }
}
