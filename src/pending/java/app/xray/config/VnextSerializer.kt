/*
 * Reads and writes one Vnext server entry as a structure with optional address, port and users
 * elements. deserialize records each element it finds as a bit of seen1 (0x1 for address, 0x2 for
 * port, 0x4 for users) and passes the mask and the values to the Vnext constructor. serialize
 * drops any element that equals its default, unless output.y(descriptor) is true; the defaults are
 * an empty address, port 443 and an empty users list. The users serializer sits at slot 2 of
 * Vnext.lazySerializers, while the other two elements use the built-in String and Int serializers.
 */
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object VnextSerializer : GeneratedSerializer<Vnext> {
    override val descriptor: SerialDescriptor

    init {
        val descriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.Outbound.Settings.VNextSettings.Vnext", this, 3)
        descriptor.addElement("address", true)
        descriptor.addElement("port", true)
        descriptor.addElement("users", true)
        this.descriptor = descriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each array position must match its descriptor index: 0 is String, 1 is Int, and 2 is the
        // lazy users serializer.
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            Int.serializer(),
            Vnext.lazySerializers[2]!!.value as KSerializer<*>
        )
    }

    override fun deserialize(decoder: Decoder): Vnext {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var seen1 = 0
        var local0: String? = null
        // This starts at 0 and stays 0, with bit 0x2 left clear, when the port element is absent.
        var local1 = 0
        var local2: List<*>? = null
        var decoderLoop = true
        while (decoderLoop) {
            val elementIndex = beginStructure.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> decoderLoop = false
                0 -> {
                    local0 = beginStructure.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }

                1 -> {
                    local1 = beginStructure.decodeIntElement(descriptor, 1)
                    seen1 = seen1 or 0x00000002
                }

                2 -> {
                    local2 = beginStructure.p(
                        descriptor,
                        2,
                        Vnext.lazySerializers[2]!!.value as KSerializer<List<*>?>,
                        local2
                    )
                    seen1 = seen1 or 0x00000004
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // The arguments go address first, then the mask, then port and users.
        return Vnext(local0, seen1, local1, local2)
    }

    override fun serialize(encoder: Encoder, value: Vnext) {
        val self = value
        val output = encoder.beginStructure(descriptor)
        val serializers = Vnext.lazySerializers
        if (output.y(descriptor) || self.address != "") {
            output.encodeStringElement(descriptor, 0, self.address)
        }
        // Example: port 443 leaves the port element out, while port 8443 goes to D with index 1.
        if (output.y(descriptor) || self.port != 443) {
            output.D(1, self.port, descriptor)
        }
        val localUsers = self.users
        if (output.y(descriptor) || localUsers != emptyList<Any>()) {
            output.G(descriptor, 2, serializers[2]!!.value as KSerializer<List<*>?>, localUsers)
        }
        output.endStructure(descriptor)
    }
}
