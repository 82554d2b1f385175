/*
 * Converts RoutingRule to and from a structure of fourteen optional elements. Six of them are
 * string lists (ip, domain, source, user, inboundTag, protocol), whose serializers come from
 * RoutingRule.lazySerializers at the element's own index. attrs is a nested structure handled by
 * RoutingRuleAttrsSerializer, and the rest are strings. deserialize fills one local per element,
 * sets bit n of seen for element n, and passes the mask and values to the RoutingRule constructor.
 * serialize writes each element unless it equals its default.
 */
package app.xray.config

object RoutingRuleSerializer : xs.GeneratedSerializer<RoutingRule> {
    override val descriptor: vs.SerialDescriptor

    init {
        // 14 must equal the number of addElement calls below; otherwise the mapping from index to
        // name no longer lines up.
        val pluginDescriptor = xs.PluginGeneratedSerialDescriptor(
            "com.vv.xray.dto.xray.Routing.RoutingRule",
            this,
            14
        )
        // Each call's position is the element index: ip is 0, outboundTag 2, type 4, attrs 12 and
        // balancerTag 13. seen uses the same numbers as bit positions.
        pluginDescriptor.addElement("ip", true)
        pluginDescriptor.addElement("domain", true)
        pluginDescriptor.addElement("outboundTag", true)
        pluginDescriptor.addElement("port", true)
        pluginDescriptor.addElement("type", true)
        pluginDescriptor.addElement("domainMatcher", true)
        pluginDescriptor.addElement("sourcePort", true)
        pluginDescriptor.addElement("network", true)
        pluginDescriptor.addElement("source", true)
        pluginDescriptor.addElement("user", true)
        pluginDescriptor.addElement("inboundTag", true)
        pluginDescriptor.addElement("protocol", true)
        pluginDescriptor.addElement("attrs", true)
        pluginDescriptor.addElement("balancerTag", true)
        descriptor = pluginDescriptor
    }

    override fun childSerializers(): Array<ts.KSerializer<*>> {
        // Only entries 0, 1, 8, 9, 10 and 11 are read, one per list element. The List<String> part
        // of each cast is unchecked at runtime.
        val lazySerializers = RoutingRule.lazySerializers
        val stringSerializer = xs.StringSerializer
        // Array position equals element index. outboundTag (2) and type (4) use the bare
        // StringSerializer, matching their decodeStringElement reads, while the other twelve go
        // through u8.i_2.t.
        return arrayOf<ts.KSerializer<*>>(
            u8.i_2.t(
                lazySerializers[0].value as ts.KSerializer<List<String>>
            ),
            u8.i_2.t(
                lazySerializers[1].value as ts.KSerializer<List<String>>
            ),
            stringSerializer,
            u8.i_2.t(stringSerializer),
            stringSerializer,
            u8.i_2.t(stringSerializer),
            u8.i_2.t(stringSerializer),
            u8.i_2.t(stringSerializer),
            u8.i_2.t(
                lazySerializers[8].value as ts.KSerializer<List<String>>
            ),
            u8.i_2.t(
                lazySerializers[9].value as ts.KSerializer<List<String>>
            ),
            u8.i_2.t(
                lazySerializers[10].value as ts.KSerializer<List<String>>
            ),
            u8.i_2.t(
                lazySerializers[11].value as ts.KSerializer<List<String>>
            ),
            u8.i_2.t(
                RoutingRuleAttrsSerializer
            ),
            u8.i_2.t(stringSerializer)
        )
    }

    override fun deserialize(decoder: ws.Decoder): RoutingRule {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Each list branch below uses entry n of lazySerializers for element n, the same entry
        // that childSerializers and serialize use.
        val lazySerializers = RoutingRule.lazySerializers
        // Every local starts as null. outboundTag and type are read with decodeStringElement, so
        // they are never null once their bit is set, but they stay null if absent.
        var source: List<String>? = null
        var balancerTag: String? = null
        var attrs: RoutingRuleAttrs? = null
        var protocol: List<String>? = null
        var user: List<String>? = null
        var inboundTag: List<String>? = null
        var ip: List<String>? = null
        var domain: List<String>? = null
        var port: String? = null
        var type: String? = null
        var domainMatcher: String? = null
        var sourcePort: String? = null
        var network: String? = null
        var outboundTag: String? = null
        // Bit n of seen marks element n as read.
        var seen = 0
        var reading = 1
        // The loop runs until decodeElementIndex returns -1. Elements may arrive in any order, and
        // each branch touches only its own local and bit.
        while (reading != 0) {
            val index = composite.decodeElementIndex(desc)
            // Any index other than -1 and 0 to 13 throws UnknownFieldException and leaves the
            // structure unfinished.
            when (index) {
                -1 -> reading = 0
                0 -> {
                    ip = composite.decodeNullableSerializableElement(
                        desc,
                        0,
                        lazySerializers[0].value as ts.KSerializer<List<String>>,
                        ip
                    )
                    seen = seen or 1
                }
                1 -> {
                    domain = composite.decodeNullableSerializableElement(
                        desc,
                        1,
                        lazySerializers[1].value as ts.KSerializer<List<String>>,
                        domain
                    )
                    seen = seen or 2
                }
                2 -> {
                    // outboundTag is read as a non-null string, unlike port at index 3, which may
                    // decode as null even with its bit set.
                    outboundTag = composite.decodeStringElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    port = composite.decodeNullableSerializableElement(
                        desc,
                        3,
                        xs.StringSerializer, port,
                    )
                    seen = seen or 8
                }
                4 -> {
                    type = composite.decodeStringElement(desc, 4)
                    seen = seen or 16
                }
                5 -> {
                    domainMatcher = composite.decodeNullableSerializableElement(
                        desc,
                        5,
                        xs.StringSerializer, domainMatcher,
                    )
                    seen = seen or 32
                }
                6 -> {
                    sourcePort = composite.decodeNullableSerializableElement(
                        desc,
                        6,
                        xs.StringSerializer,
                        sourcePort
                    )
                    seen = seen or 64
                }
                7 -> {
                    network = composite.decodeNullableSerializableElement(
                        desc,
                        7,
                        xs.StringSerializer,
                        network,
                    )
                    seen = seen or 128
                }
                8 -> {
                    source = composite.decodeNullableSerializableElement(
                        desc,
                        8,
                        lazySerializers[8].value as ts.KSerializer<List<String>>,
                        source
                    )
                    seen = seen or 256
                }
                9 -> {
                    user = composite.decodeNullableSerializableElement(
                        desc,
                        9,
                        lazySerializers[9].value as ts.KSerializer<List<String>>,
                        user
                    )
                    seen = seen or 512
                }
                10 -> {
                    inboundTag = composite.decodeNullableSerializableElement(
                        desc,
                        10,
                        lazySerializers[10].value as ts.KSerializer<List<String>>,
                        inboundTag
                    )
                    seen = seen or 1024
                }
                11 -> {
                    protocol = composite.decodeNullableSerializableElement(
                        desc,
                        11,
                        lazySerializers[11].value as ts.KSerializer<List<String>>,
                        protocol
                    )
                    seen = seen or 2048
                }
                12 -> {
                    // attrs is decoded as a nested structure by RoutingRuleAttrsSerializer, which
                    // keeps its own seen mask for the ":method" key.
                    attrs = composite.decodeNullableSerializableElement(
                        desc,
                        12,
                        RoutingRuleAttrsSerializer,
                        attrs
                    )
                    seen = seen or 4096
                }
                13 -> {
                    balancerTag = composite.decodeNullableSerializableElement(
                        desc,
                        13,
                        xs.StringSerializer,
                        balancerTag
                    )
                    seen = seen or 8192
                }
                else -> throw ts.UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Arguments follow element index order, not the order the locals were declared in. Most of
        // them are String? or List<String>?, so swapping two would still compile and would
        // misplace values.
        return RoutingRule(
            seen,
            ip,
            domain,
            outboundTag,
            port,
            type,
            domainMatcher,
            sourcePort,
            network,
            source,
            user,
            inboundTag,
            protocol,
            attrs,
            balancerTag
        )
    }

    override fun serialize(encoder: ws.Encoder, value: RoutingRule) {
        val balancerTag = value.balancerTag
        val attrs = value.attrs
        val protocol = value.protocol
        val inboundTag = value.inboundTag
        val user = value.user
        val source = value.source
        val network = value.network
        val sourcePort = value.sourcePort
        val domainMatcher = value.domainMatcher
        val type = value.type
        val port = value.port
        val outboundTag = value.outboundTag
        val domain = value.domain
        val ip = value.ip
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // The same lazySerializers entries as in deserialize are used per index, so both
        // directions agree on the list format.
        val lazySerializers = RoutingRule.lazySerializers
        // Elements holding their default value are written only when y() asks for it.
        if (composite.y(desc) || ip != null)
            composite.encodeNullableSerializableElement(
                desc, 0, lazySerializers[0].value as ts.KSerializer<List<String>>, ip
            )
        if (composite.y(desc) || domain != null)
            composite.encodeNullableSerializableElement(
                desc,
                1,
                lazySerializers[1].value as ts.KSerializer<List<String>>,
                domain
            )
        // Example: an outboundTag of "" is skipped unless y() is true, while an outboundTag of
        // "direct" is written at index 2.
        if (composite.y(desc) || outboundTag != "")
            composite.encodeStringElement(
                desc,
                2,
                outboundTag
            )
        if (composite.y(desc) || port != null)
            composite.encodeNullableSerializableElement(desc, 3, xs.StringSerializer, port)
        // type is skipped when it equals "field"; any other value, including an empty string, is
        // written.
        if (composite.y(desc) || type != "field")
            composite.encodeStringElement(
                desc,
                4,
                type
            )
        if (composite.y(desc) || domainMatcher != null) composite.encodeNullableSerializableElement(
            desc,
            5,
            xs.StringSerializer,
            domainMatcher
        )
        if (composite.y(desc) || sourcePort != null) composite.encodeNullableSerializableElement(
            desc,
            6,
            xs.StringSerializer,
            sourcePort
        )
        if (composite.y(desc) || network != null) composite.encodeNullableSerializableElement(
            desc,
            7,
            xs.StringSerializer,
            network
        )
        if (composite.y(desc) || source != null) composite.encodeNullableSerializableElement(
            desc, 8, lazySerializers[8].value as ts.KSerializer<List<String>>, source
        )
        if (composite.y(desc) || user != null) composite.encodeNullableSerializableElement(
            desc,
            9,
            lazySerializers[9].value as ts.KSerializer<List<String>>,
            user
        )
        if (composite.y(desc) || inboundTag != null) composite.encodeNullableSerializableElement(
            desc,
            10,
            lazySerializers[10].value as ts.KSerializer<List<String>>,
            inboundTag
        )
        if (composite.y(desc) || protocol != null) composite.encodeNullableSerializableElement(
            desc,
            11,
            lazySerializers[11].value as ts.KSerializer<List<String>>,
            protocol
        )
        // A non-null attrs is written as a nested structure, and RoutingRuleAttrsSerializer then
        // decides for itself whether to write ":method" inside it.
        if (composite.y(desc) || attrs != null) composite.encodeNullableSerializableElement(
            desc,
            12,
            RoutingRuleAttrsSerializer,
            attrs
        )
        // balancerTag, the last element, is written when it is non-null; a null value is encoded
        // only when y() is true.
        if (composite.y(desc) || balancerTag != null) {
            composite.encodeNullableSerializableElement(
                desc,
                13,
                xs.StringSerializer,
                balancerTag
            )
        }
        // Closes the structure opened by beginStructure above, so it must come after all fourteen
        // element checks.
        composite.endStructure(
            desc,
        )
    }
}
