/*
 * Reads and writes Routing with the same plugin-style pattern, using three elements:
 * domainStrategy and rules are required, and domainMatcher is optional and nullable. The rules
 * serializer comes from Routing.lazySerializers at index 2, and childSerializers and both
 * conversion methods share it.
 */
package app.xray.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RoutingSerializer : GeneratedSerializer<Routing> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.Routing", this, 3).apply { addElement("domainStrategy", false)
        addElement("domainMatcher", true)
        addElement("rules", false) }
    
    /**
     * Index 2 uses the serializer held in Routing.lazySerializers[2], the same one that
     * deserialize and serialize cast to a list of RoutingRule.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(kotlin.String.Companion.serializer(), kotlin.String.Companion.serializer().nullable, Routing.lazySerializers[2].value)
    
    override fun deserialize(decoder: Decoder): Routing {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = Routing.lazySerializers
        var domainStrategy: String? = null
        var domainMatcher: String? = null
        var rules: List<RoutingRule>? = null
        var reading = true
        while (reading) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> domainStrategy = input.decodeStringElement(descriptor, 0)
                // The current domainMatcher is passed as the previous value, and an explicit JSON
                // null leaves it null.
                1 -> domainMatcher = input.decodeNullableSerializableElement(descriptor, 1, kotlin.String.Companion.serializer(), domainMatcher)
                2 -> rules = input.decodeSerializableElement(descriptor, 2, serializers[2].value as KSerializer<List<RoutingRule>>, rules)
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // Neither required key is checked while reading, so a missing domainStrategy or rules
        // reaches the !! and throws NullPointerException.
        return Routing(domainStrategy!!, domainMatcher, rules!!)
    }
    override fun serialize(encoder: Encoder, value: Routing) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val serializers = Routing.lazySerializers
        // domainStrategy and rules are written every time, while domainMatcher is skipped when
        // null unless the encoder asks for defaults.
        output.encodeStringElement(descriptor, 0, value.domainStrategy)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.domainMatcher != null) {
            output.encodeNullableSerializableElement(descriptor, 1, kotlin.String.Companion.serializer(), value.domainMatcher)
        }
        output.encodeSerializableElement(descriptor, 2, serializers[2].value as KSerializer<List<RoutingRule>>, value.rules)
        output.endStructure(descriptor)
    }
    

}
