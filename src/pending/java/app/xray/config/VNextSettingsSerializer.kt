/*
 * Reads and writes VNextSettings as a structure holding one optional vnext list. The serializer
 * for that list comes from slot 0 of VNextSettings.lazySerializers. deserialize records the list's
 * presence in bit 0x1 of seen1 and passes the mask and the list to the constructor. serialize
 * skips the list when it equals an empty list, unless output.y(descriptor) is true.
 */
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object VNextSettingsSerializer : GeneratedSerializer<VNextSettings> {
    override val descriptor: SerialDescriptor

    init {
        val descriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.Outbound.Settings.VNextSettings", this, 1)
        descriptor.addElement("vnext", true)
        this.descriptor = descriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The lazy slot is read with !!, so slot 0 must be filled before this serializer is used;
        // the cast matches the one in deserialize and serialize.
        return arrayOf<KSerializer<*>>(VNextSettings.lazySerializers[0]!!.value as KSerializer<*>)
    }

    override fun deserialize(decoder: Decoder): VNextSettings {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var seen1 = 0
        // This stays null, and seen1 stays 0, when the vnext key is absent.
        var local0: List<*>? = null
        var decoderLoop = true
        while (decoderLoop) {
            val elementIndex = beginStructure.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> decoderLoop = false
                0 -> {
                    local0 = beginStructure.p(
                        descriptor,
                        0,
                        VNextSettings.lazySerializers[0]!!.value as KSerializer<List<*>?>,
                        local0
                    )
                    seen1 = seen1 or 0x00000001
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        return VNextSettings(seen1, local0)
    }

    override fun serialize(encoder: Encoder, value: VNextSettings) {
        val self = value
        val output = encoder.beginStructure(descriptor)
        val serializers = VNextSettings.lazySerializers
        val localVnext = self.vnext
        // For example, an empty vnext list encodes as an empty structure, while a list holding one
        // server is written under vnext at index 0.
        if (output.y(descriptor) || localVnext != emptyList<Any>()) {
            output.G(descriptor, 0, serializers[0]!!.value as KSerializer<List<*>?>, localVnext)
        }
        output.endStructure(descriptor)
    }
}
