package app.xray.config

/**
 * FreedomSettings has a single optional element, domainStrategy, which can be null.
 */
object FreedomSettingsSerializer : xs.GeneratedSerializer<FreedomSettings> {
    override val descriptor: vs.SerialDescriptor

    init {
        val pluginDescriptor = xs.PluginGeneratedSerialDescriptor(
            "com.vv.xray.dto.xray.Outbound.Settings.FreedomSettings",
            this,
            1
        )
        pluginDescriptor.addElement("domainStrategy", true)
        descriptor = pluginDescriptor
    }

    override fun childSerializers(): Array<ts.KSerializer<*>> {
        return arrayOf<ts.KSerializer<*>>(
            u8.i_2.t(xs.StringSerializer)
        )
    }

    override fun deserialize(decoder: ws.Decoder): FreedomSettings {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var domainStrategy: String? = null
        var reading = 1
        var seen = 0
        while (reading != 0) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> reading = 0
                0 -> {
                    domainStrategy = composite.decodeNullableSerializableElement(
                        desc,
                        0,
                        xs.StringSerializer,
                        domainStrategy
                    )
                    // With only one element, seen is set outright. An explicit null in the input
                    // still sets bit 0.
                    seen = 1
                }
                else -> throw ts.UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // If no element was read, seen stays 0 and FreedomSettings falls back to a null
        // domainStrategy.
        return FreedomSettings(seen, domainStrategy)
    }

    override fun serialize(encoder: ws.Encoder, value: FreedomSettings) {
        val domainStrategy = value.domainStrategy
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // A null value is written only when y() asks for defaults.
        if (composite.y(desc) || domainStrategy != null) composite.encodeNullableSerializableElement(
            desc,
            0,
            xs.StringSerializer,
            domainStrategy
        )
        composite.endStructure(desc)
    }
}
