/*
 * Reads and writes a Sniffing value as a structure of three optional elements: destOverride,
 * enabled and routeOnly. deserialize loops over element indices, records each element it finds as
 * a bit in seen1, and hands the mask and the values to the Sniffing constructor. serialize writes
 * an element only when output.y(descriptor) is true or the value differs from its default, which
 * is an empty list, false or false. The destOverride element uses the serializer held at slot 0 of
 * Sniffing.lazySerializers in both directions.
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
object SniffingSerializer : GeneratedSerializer<Sniffing> {
    override val descriptor: SerialDescriptor

    init {
        // The order of the addElement calls fixes the indices used by deserialize, serialize and
        // childSerializers, and the true flag marks each element optional.
        val descriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.Inbound.Sniffing", this, 3)
        descriptor.addElement("destOverride", true)
        descriptor.addElement("enabled", true)
        descriptor.addElement("routeOnly", true)
        this.descriptor = descriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            Sniffing.lazySerializers[0]!!.value as KSerializer<*>,
            Boolean.serializer(),
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): Sniffing {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var seen1 = 0
        // These starting values stand in for absent elements; only the seen1 mask records which
        // elements were actually present.
        var local0: List<*>? = null
        var local1 = false
        var local2 = false
        var decoderLoop = true
        while (decoderLoop) {
            val elementIndex = beginStructure.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> decoderLoop = false
                0 -> {
                    local0 = beginStructure.p(
                        descriptor,
                        0,
                        Sniffing.lazySerializers[0]!!.value as KSerializer<List<*>?>,
                        local0
                    )
                    seen1 = seen1 or 0x00000001
                }

                1 -> {
                    local1 = beginStructure.decodeBooleanElement(descriptor, 1)
                    seen1 = seen1 or 0x00000002
                }

                2 -> {
                    local2 = beginStructure.decodeBooleanElement(descriptor, 2)
                    seen1 = seen1 or 0x00000004
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // The constructor argument order differs from the element order: the mask comes first,
        // then enabled (index 1), destOverride (index 0) and routeOnly (index 2).
        return Sniffing(seen1, local1, local0, local2)
    }

    override fun serialize(encoder: Encoder, value: Sniffing) {
        val self = value
        val output = encoder.beginStructure(descriptor)
        val serializers = Sniffing.lazySerializers
        val localDestOverride = self.destOverride
        // An empty destOverride list is left out, while a list with one entry is written at index
        // 0.
        if (output.y(descriptor) || localDestOverride != emptyList<Any>()) {
            output.G(descriptor, 0, serializers[0]!!.value as KSerializer<List<*>?>, localDestOverride)
        }
        // False booleans are skipped, so a Sniffing with all default values encodes to an empty
        // structure when output.y(descriptor) is false.
        if (output.y(descriptor) || self.enabled) {
            output.encodeBooleanElement(descriptor, 1, self.enabled)
        }
        if (output.y(descriptor) || self.routeOnly) {
            output.encodeBooleanElement(descriptor, 2, self.routeOnly)
        }
        output.endStructure(descriptor)
    }
}
