/*
 * Converts InboundSettings to and from a structure of three optional elements: auth, udp and
 * userLevel. auth and udp are read and written as nullable values, while userLevel is a plain Int.
 * The decoded values and a presence mask in seen go to the InboundSettings constructor, and
 * encoding omits any element that equals its default.
 */
package app.xray.config

object InboundSettingsSerializer :
    xs.GeneratedSerializer<InboundSettings> {
    override val descriptor: vs.SerialDescriptor

    init {
        // The 3 passed here must equal the number of addElement calls, and the call order sets
        // indices 0, 1 and 2.
        val pluginDescriptor =
            xs.PluginGeneratedSerialDescriptor(
                "com.vv.xray.dto.xray.Inbound.Settings",
                this, 3
            )
        pluginDescriptor.addElement(
            "auth",
            true
        )
        pluginDescriptor.addElement("udp", true)
        pluginDescriptor.addElement("userLevel", true)
        descriptor = pluginDescriptor
    }

    /**
     * The array order must follow the element indices. The first two entries go through u8.i_2.t,
     * while userLevel uses the bare IntSerializer, matching the nullable and Int decode calls
     * below.
     */
    override fun childSerializers(): Array<ts.KSerializer<*>> {
        val stringSerializer = xs.StringSerializer
        val booleanSerializer = xs.BooleanSerializer
        return arrayOf<ts.KSerializer<*>>(
            u8.i_2.t(stringSerializer),
            u8.i_2.t(booleanSerializer),
            xs.IntSerializer
        )
    }

    override fun deserialize(decoder: ws.Decoder): InboundSettings {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var auth: String? = null
        var reading = 1
        // Bit n of seen marks element n as read.
        var seen = 0
        // userLevel stays 0, and auth and udp stay null, when their keys are absent.
        var userLevel = 0
        var udp: Boolean? = null
        while (reading != 0) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> reading = 0
                0 -> {
                    auth = composite.decodeNullableSerializableElement(
                        desc,
                        0,
                        xs.StringSerializer,
                        auth
                    )
                    seen = seen or 1
                }

                1 -> {
                    udp =
                        composite.decodeNullableSerializableElement(desc, 1, xs.BooleanSerializer, udp)
                    seen = seen or 2
                }

                2 -> {
                    userLevel = composite.decodeIntElement(desc, 2)
                    seen = seen or 4
                }

                else -> throw ts.UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Example: reading only udp and userLevel gives seen = 2 | 4 = 6.
        return InboundSettings(seen, auth, udp, userLevel)
    }

    override fun serialize(encoder: ws.Encoder, value: InboundSettings) {
        val userLevel = value.userLevel
        val udp = value.udp
        val auth = value.auth
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // Elements holding their default value are written only when y() asks for it.
        if (composite.y(desc)
            || auth != null
        ) {
            composite.encodeNullableSerializableElement(
                desc,
                0,
                xs.StringSerializer,
                auth
            )
        }
        if (composite.y(
                desc
            )
            || udp != null
        ) {
            composite.encodeNullableSerializableElement(
                desc,
                1,
                xs.BooleanSerializer,
                udp
            )
        }
        if (composite.y(
                desc
            )
            || userLevel != 0
        ) {
            composite.D(
                2,
                userLevel,
                desc
            )
        }
        composite.endStructure(desc)
    }
}
