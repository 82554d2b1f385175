/*
 * Converts Inbound to and from a structure of six optional elements: listen, port, protocol,
 * settings, sniffing and tag. deserialize collects each element into a local, sets its bit in
 * seen, and passes the mask and values to the Inbound constructor. serialize skips any element
 * equal to the default it is compared with. settings is delegated to InboundSettingsSerializer and
 * sniffing to SniffingSerializer, and both must agree with the types listed in childSerializers.
 */
package app.xray.config

object InboundSerializer : xs.GeneratedSerializer<Inbound> {
    override val descriptor: vs.SerialDescriptor

    init {
        // The element count 6 must match the addElement calls below, and their order fixes the
        // indices 0 to 5 used by deserialize and serialize.
        val pluginDescriptor = xs.PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.Inbound", this, 6)
        pluginDescriptor.addElement("listen", true)
        pluginDescriptor.addElement("port", true)
        pluginDescriptor.addElement("protocol", true)
        pluginDescriptor.addElement("settings", true)
        pluginDescriptor.addElement("sniffing", true)
        pluginDescriptor.addElement("tag", true)
        descriptor = pluginDescriptor
    }

    override fun childSerializers(): Array<ts.KSerializer<*>> {
        val sniffingSerializer = u8.i_2.t(SniffingSerializer)
        return arrayOf<ts.KSerializer<*>>(
            xs.StringSerializer,
            xs.IntSerializer,
            xs.StringSerializer,
            InboundSettingsSerializer,
            sniffingSerializer,
            xs.StringSerializer
        )
    }

    override fun deserialize(decoder: ws.Decoder): Inbound {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Bit n of seen marks element n as read.
        var seen = 0
        // Elements that are never read keep these starting values when handed to the constructor:
        // null for the strings and objects, and 0 for port.
        var port = 0
        var listen: String? = null
        var protocol: String? = null
        var settings: InboundSettings? = null
        var sniffing: Sniffing? = null
        var tag: String? = null
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> reading = false
                0 -> {
                    listen = composite.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    port = composite.decodeIntElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    protocol = composite.decodeStringElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    // settings is decoded as non-nullable, while sniffing below is decoded as
                    // nullable and may stay null even when its bit is set.
                    settings = composite.decodeSerializableElement(desc, 3, InboundSettingsSerializer, settings)
                    seen = seen or 8
                }
                4 -> {
                    sniffing = composite.decodeNullableSerializableElement(desc, 4, SniffingSerializer, sniffing)
                    seen = seen or 16
                }
                5 -> {
                    tag = composite.decodeStringElement(desc, 5)
                    seen = seen or 32
                }
                else -> throw ts.UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Example: input holding only port and tag yields seen = 2 | 32 = 34.
        return Inbound(seen, listen, port, protocol, settings, sniffing, tag)
    }

    override fun serialize(encoder: ws.Encoder, value: Inbound) {
        val tag = value.tag
        val sniffing = value.sniffing
        val settings = value.settings
        val protocol = value.protocol
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // Elements holding their default value are written only when y() asks for it.
        if (composite.y(desc) || value.listen != "") composite.encodeStringElement(desc, 0, value.listen)
        // port is compared with 10808, and settings with a freshly made InboundSettings() through
        // equals, so changing those defaults changes what gets written.
        if (composite.y(desc) || value.port != 10808) composite.D(1, value.port, desc)
        if (composite.y(desc) || protocol != "") composite.encodeStringElement(desc, 2, protocol)
        if (composite.y(desc) || settings != InboundSettings()) composite.encodeSerializableElement(
            desc,
            3,
            InboundSettingsSerializer,
            settings
        )
        if (composite.y(desc) || sniffing != null) composite.encodeNullableSerializableElement(
            desc,
            4,
            SniffingSerializer,
            sniffing
        )
        if (composite.y(desc) || tag != "") {
            composite.encodeStringElement(desc, 5, tag)
        }
        composite.endStructure(desc)
    }
}
