/*
 * Maps DnsObject to and from six optional elements. hosts goes through StringMapSerializer,
 * servers through ServerListSerializer, and the rest are nullable strings and a nullable boolean.
 * Decoding gathers the elements in any order into locals, then builds DnsObject with an absent
 * hosts turned into an empty map. Encoding writes each element only when the format encodes
 * defaults or the value differs from its default: an empty map for hosts, null for the others.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import app.serialization.StringMapSerializer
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
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
object DnsObjectSerializer : GeneratedSerializer<DnsObject> {
    /**
     * Entry positions must match the descriptor indices 0 to 5. The list, clientIp, disableCache,
     * queryStrategy and tag entries are wrapped nullable so an explicit JSON null is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> {

        return arrayOf(
            StringMapSerializer,
            ServerListSerializer.nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }


    /**
     * Every element is added as optional, so an empty object decodes to DnsObject with an empty
     * hosts map and all other fields null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.vv.xray.dto.xray.DnsObject",
        this,
        6
    ).apply {
        addElement("hosts", true)
        addElement("servers", true)
        addElement("clientIp", true)
        addElement("disableCache", true)
        addElement("queryStrategy", true)
        addElement("tag", true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DnsObject {
        val descriptor = this.descriptor
        return decoder.decodeStructure(descriptor) {


            // Each branch below sets bit i for element i, for example hosts and tag give 0b100001
            // = 33.
            var bitFlags_0 = 0
            var hosts: Map<String, Any?>? = null
            var servers: List<Any>? = null
            var clientIp: String? = null
            var disableCache: Boolean? = null
            var queryStrategy: String? = null
            var tag: String? = null

            var shouldDecode_0 = true
            while (shouldDecode_0) {

                // An index outside 0..5 reaches the else branch and raises UnknownFieldException.
                when (val i_1 = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        shouldDecode_0 = false
                    }
                    0 -> {

                        // hosts uses the non-nullable decode call, so StringMapSerializer receives
                        // the element directly. The earlier value is passed along for a repeated
                        // key.
                        hosts = decodeSerializableElement(
                            descriptor, 0, StringMapSerializer, hosts
                        )
                        bitFlags_0 = bitFlags_0 or (1 shl 0)

                    }
                    1 -> {


                            // With the nullable call, an explicit null and an absent "servers"
                            // both leave servers null.
                            servers = decodeNullableSerializableElement(
                                descriptor,
                                1,
                                ServerListSerializer,
                                servers
                            )

                            bitFlags_0 = bitFlags_0 or (1 shl 1)

                    }

                    2 -> {


                            // clientIp, queryStrategy and tag share String.serializer(), and each
                            // is decoded into its own local by index.
                            clientIp = decodeNullableSerializableElement(
                                descriptor,
                                2,
                                String.serializer(),
                                clientIp
                            )
                            bitFlags_0 = bitFlags_0 or (1 shl 2)
                    }
                    3 -> {


                            // disableCache stays a nullable Boolean, so false, true and absent
                            // remain three distinct results.
                            disableCache = decodeNullableSerializableElement(
                                descriptor,
                                3,
                                Boolean.serializer(),
                                disableCache
                            )
                            bitFlags_0 = bitFlags_0 or (1 shl 3)

                    }

                    4 -> {


                            queryStrategy = decodeNullableSerializableElement(
                                descriptor,
                                4,
                                String.serializer(),
                                queryStrategy
                            )

                            bitFlags_0 = bitFlags_0 or (1 shl 4)

                    }
                    5 -> {

                        // Last element, index 5. After this the decoder must report DECODE_DONE
                        // for the loop to end.
                        tag = decodeNullableSerializableElement(
                            descriptor,
                            5,
                            String.serializer(),
                            tag
                        )

                        bitFlags_0 = bitFlags_0 or (1 shl 5)

                    }
                    else -> throw UnknownFieldException(i_1)
                }
            }


            // Elements that were not read take DnsObject's own defaults.
            DnsObject(
                hosts ?: emptyMap(),
                servers,
                clientIp,
                disableCache,
                queryStrategy,
                tag
            )
        }
    }


    override fun serialize(encoder: Encoder, value: DnsObject) {


        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)


        // True when the format is configured to write elements equal to their defaults. It
        // overrides every skip below.
        val localShouldEncode_0 = output.shouldEncodeElementDefault(descriptor, 0)

        // Compared by content with an empty map. mapOf() is skipped unless defaults are encoded,
        // while a map with any entry is written.
        var cond0 = value.hosts != emptyMap<String, Any?>()

        if (localShouldEncode_0 || cond0) {


            output.encodeSerializableElement(
                descriptor,
                0,
                StringMapSerializer,
                value.hosts
            )
        }


        val localShouldEncode_1 = output.shouldEncodeElementDefault(descriptor, 1)

        // cond0 is reused for each element and reassigned before every check, so no earlier result
        // carries over.
        cond0 = value.servers != null

        if (localShouldEncode_1 || cond0) {

            // This runs only when servers is non-null or defaults are forced. In the forced case a
            // null is written explicitly.
            output.encodeNullableSerializableElement(
                descriptor,
                1,
                ServerListSerializer,
                value.servers
            )
        }


        val localShouldEncode_2 = output.shouldEncodeElementDefault(descriptor, 2)

        cond0 = value.clientIp != null

        // For example, clientIp = null with defaults off writes nothing, so decoding that output
        // yields null again.
        if (localShouldEncode_2 || cond0) {

            output.encodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                value.clientIp
            )
        }


        val localShouldEncode_3 = output.shouldEncodeElementDefault(descriptor, 3)

        cond0 = value.disableCache != null

        // A disableCache of false is non-null and is therefore always written.
        if (localShouldEncode_3 || cond0) {


            output.encodeNullableSerializableElement(
                descriptor,
                3,
                Boolean.serializer(),
                value.disableCache
            )
        }


        val localShouldEncode_4 = output.shouldEncodeElementDefault(descriptor, 4)

        cond0 = value.queryStrategy != null

        if (localShouldEncode_4 || cond0) {
            output.encodeNullableSerializableElement(
                descriptor,
                4,
                String.serializer(),
                value.queryStrategy
            )
        }


        val localShouldEncode_5 = output.shouldEncodeElementDefault(descriptor, 5)

        cond0 = value.tag != null

        // The same null-means-default rule applies to tag as to elements 1 to 4.
        if (localShouldEncode_5 || cond0) {

            output.encodeNullableSerializableElement(
                descriptor,
                5,
                String.serializer(),
                value.tag
            )
        }

        // Must follow all element writes, to close the structure opened by beginStructure.
        output.endStructure(descriptor)
    }
}
