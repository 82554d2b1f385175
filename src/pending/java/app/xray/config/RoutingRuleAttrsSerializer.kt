/*
 * Converts RoutingRuleAttrs to and from a structure whose single optional element is named
 * ":method" and maps to the method property. Decoding sets seen to 1 only when that element was
 * read and passes it, with the value, to the RoutingRuleAttrs constructor. Encoding skips an empty
 * method.
 */
package app.xray.config

object RoutingRuleAttrsSerializer : xs.GeneratedSerializer<RoutingRuleAttrs> {
    override val descriptor: vs.SerialDescriptor

    init {
        val pluginDescriptor = xs.PluginGeneratedSerialDescriptor(
            "com.vv.xray.dto.xray.Routing.RoutingRule.Attrs",
            this,
            1
        )
        // The serial name keeps its leading colon, so input must use that exact key to land on
        // index 0.
        pluginDescriptor.addElement(":method", true)
        descriptor = pluginDescriptor
    }

    override fun childSerializers(): Array<ts.KSerializer<*>> {
        return arrayOf<ts.KSerializer<*>>(
            xs.StringSerializer
        )
    }

    override fun deserialize(decoder: ws.Decoder): RoutingRuleAttrs {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var reading = true
        // method stays null when the key is missing, and seen stays 0 to record that.
        var method: String? = null
        var seen = 0
        while (reading) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> reading = false
                0 -> {
                    method = composite.decodeStringElement(desc, 0)
                    seen = 1
                }
                else -> throw ts.UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        return RoutingRuleAttrs(seen, method)
    }

    override fun serialize(encoder: ws.Encoder, value: RoutingRuleAttrs) {
        val method = value.method
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // An empty method is written only when y() asks for defaults.
        if (composite.y(desc) || method != "")
            composite.encodeStringElement(desc, 0, method)
        composite.endStructure(desc)
    }
}
