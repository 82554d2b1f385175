/*
 * Maps XrayConfig to seven elements. log and dns are marked required in the descriptor, and the
 * other five are optional. The list serializers for inbounds and outbounds come from
 * XrayConfig.lazySerializers at positions 3 and 4. Decoding gathers elements in any order and
 * passes a bitmask of those seen, with the values, to XrayConfig's bitmask constructor. Encoding
 * always writes log and dns. It writes the others only when they differ from their defaults (null
 * routing and policy, empty lists, Stats()) or the format encodes defaults.
 */
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable

@OptIn(InternalSerializationApi::class)
object XrayConfigSerializer : GeneratedSerializer<XrayConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.XrayConfig", this, 7).apply {
            // The false flag marks "log" and "dns" as not optional in the descriptor, and the
            // serializer writes both unconditionally.
            addElement("log", false)
            addElement("dns", false)
            addElement("routing", true)
            addElement("inbounds", true)
            addElement("outbounds", true)
            addElement("policy", true)
            addElement("stats", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only positions 3 and 4 of lazySerializers are read, and the list element serializers are
        // taken through .value there.
        val lazySerializers = XrayConfig.lazySerializers


        // Entries follow element indices 0 to 6. routing and policy are nullable, while log, dns
        // and stats are not.
        return arrayOf(
            Log2Serializer,
            DnsObjectSerializer,
            RoutingSerializer.nullable,
            lazySerializers[3].value,
            lazySerializers[4].value,
            PolicySerializer.nullable,
            StatsSerializer
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): XrayConfig = decoder.decodeStructure(descriptor) {

        val lazySerializers = XrayConfig.lazySerializers
        var localBitMask_0 = 0
        var log: Log2? = null
        var dns: DnsObject? = null
        var routing: Routing? = null
        var inbounds: List<Inbound>? = null
        var outbounds: List<Outbound>? = null
        var policy: Policy? = null
        var stats: Stats? = null

        var shouldDecode_0 = true
        while (shouldDecode_0) {

            // Each known index sets its own bit, so the mask for log, dns and stats is 0b1000011 =
            // 67.
            when (val i_1 = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    shouldDecode_0 = false
                }
                0 -> {
                    log = decodeSerializableElement(
                        descriptor, 0, Log2Serializer, log
                    )
                    localBitMask_0 = localBitMask_0 or (1 shl 0)

                }
                1 -> {

                    dns = decodeSerializableElement(
                        descriptor, 1, DnsObjectSerializer, dns
                    )
                    localBitMask_0 = localBitMask_0 or (1 shl 1)
                }
                2 -> {

                    routing = decodeNullableSerializableElement(
                        descriptor, 2, RoutingSerializer, routing
                    )
                    localBitMask_0 = localBitMask_0 or (1 shl 2)
                }
                3 -> {

                    // The cast gives the shared entry the List<Inbound> type that
                    // decodeSerializableElement requires. It is unchecked, so the entry at index 3
                    // must really serialize that list.
                    inbounds = decodeSerializableElement(
                        descriptor,
                        3,
                        lazySerializers[3].value as KSerializer<List<Inbound>>,
                        inbounds
                    )
                    localBitMask_0 = localBitMask_0 or (1 shl 3)
                }
                4 -> {

                    // Same as inbounds, using the entry at index 4 for List<Outbound>.
                    outbounds = decodeSerializableElement(
                        descriptor,
                        4,
                        lazySerializers[4].value as KSerializer<List<Outbound>>,
                        outbounds
                    )
                    localBitMask_0 = localBitMask_0 or (1 shl 4)

                }
                5 -> {

                    policy = decodeNullableSerializableElement(
                        descriptor, 5, PolicySerializer, policy
                    )
                    localBitMask_0 = localBitMask_0 or (1 shl 5)
                }
                6 -> {
                    // stats uses the non-nullable call, so an explicit null here fails instead of
                    // being stored.
                    stats = decodeSerializableElement(
                        descriptor, 6, StatsSerializer, stats
                    )
                    localBitMask_0 = localBitMask_0 or (1 shl 6)

                }
                else -> throw UnknownFieldException(i_1)
            }
        }


        // Absent elements stay null in these locals, and the mask tells XrayConfig's constructor
        // which ones were actually read.
        XrayConfig(
            localBitMask_0,
            log,
            dns,
            routing,
            inbounds,
            outbounds,
            policy,
            stats
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: XrayConfig) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val lazySerializers = XrayConfig.lazySerializers

        val log = value.log
        val dns = value.dns
        val routing = value.routing
        val inbounds = value.inbounds
        val outbounds = value.outbounds
        val policy = value.policy
        val stats = value.stats

        // log and dns are written with no default check, matching their required entries in the
        // descriptor.
        output.encodeSerializableElement(descriptor, 0, Log2Serializer, log)
        output.encodeSerializableElement(descriptor, 1, DnsObjectSerializer, dns)


        // localShouldEncode_0 and cond0 are reused for indices 2 to 6 and reset before each check.
        var localShouldEncode_0 = output.shouldEncodeElementDefault(descriptor, 2)
        var cond0 = routing != null
        if (localShouldEncode_0 || cond0) {

            output.encodeNullableSerializableElement(
                descriptor, 2, RoutingSerializer, routing
            )
        }

        localShouldEncode_0 = output.shouldEncodeElementDefault(descriptor, 3)
        // Compared by content, so an empty inbounds list is skipped unless defaults are forced,
        // and any non-empty list is written.
        cond0 = inbounds != emptyList<Inbound>()
        if (localShouldEncode_0 || cond0) {

            output.encodeSerializableElement(descriptor, 3, lazySerializers[3].value as KSerializer<List<Inbound>>, inbounds)
        }


        localShouldEncode_0 = output.shouldEncodeElementDefault(descriptor, 4)
        // Same rule as inbounds, for outbounds at index 4.
        cond0 = outbounds != emptyList<Outbound>()
        if (localShouldEncode_0 || cond0) {

            output.encodeSerializableElement(descriptor, 4, lazySerializers[4].value as KSerializer<List<Outbound>>, outbounds)
        }
        localShouldEncode_0 = output.shouldEncodeElementDefault(descriptor, 5)
        cond0 = policy != null
        if (localShouldEncode_0 || cond0) {

            output.encodeNullableSerializableElement(
                descriptor, 5, PolicySerializer, policy
            )
        }
        localShouldEncode_0 = output.shouldEncodeElementDefault(descriptor, 6)
        // A new Stats() is built on each call and compared with equals. stats is written only when
        // it differs or defaults are forced.
        cond0 = stats != Stats()
        if (localShouldEncode_0 || cond0) {

            output.encodeSerializableElement(descriptor, 6, StatsSerializer, stats)
        }


        // Closes the structure after all seven elements have been considered.
        output.endStructure(descriptor)
    }

}
