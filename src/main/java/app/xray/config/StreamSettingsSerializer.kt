/*
 * Reads and writes StreamSettings as a structure of twelve optional elements with a hand-written
 * kotlinx.serialization GeneratedSerializer. Three parallel orderings must stay in step: the names
 * in the descriptor, the serializers in childSerializers, and the integer indexes used in
 * deserialize and serialize. Decoding collects each element into a nullable local and builds
 * StreamSettings once the decoder reports the end, filling "tcp" and "" for missing strings.
 * Encoding skips every element that equals its default unless the format asks for defaults, so a
 * plain TCP setting with nothing else encodes as an empty structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object StreamSettingsSerializer : GeneratedSerializer<StreamSettings>{
    /**
     * Computed once at object initialisation; the element count passed to the constructor must
     * equal the number of names added below.
     */
    override val descriptor: SerialDescriptor = run {
            // Position in this array is the element index: "network" is 0 and "sockopt" is 11.
            // Reordering or inserting a name shifts every index used in deserialize, serialize and
            // childSerializers.
            val elementNames = arrayOf("network", "security", "tlsSettings", "realitySettings", "tcpSettings", "kcpSettings", "wsSettings", "httpSettings", "grpcSettings", "httpupgradeSettings", "splithttpSettings", "sockopt")
            val self = this@StreamSettingsSerializer
            val pluginGeneratedSerialDescriptor =
                PluginGeneratedSerialDescriptor("com.vv.xray.dto.xray.StreamSettings", self, 12)

            for (elementName2 in elementNames) {
                // The true flag marks each element optional, so input may omit any key without
                // failing the decode.
                pluginGeneratedSerialDescriptor.addElement(elementName2, true)
            }

            pluginGeneratedSerialDescriptor
        }

    /**
     * Returns one serializer per element, in the same order as the descriptor's names, so each
     * entry is read by its position.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val tlsSettingsSerializer = TlsSettingsSerializer
        val realitySettingsSerializer = RealitySettings.serializer()
        val tcpSettingsSerializer = TcpSettings.serializer()
        val kcpSettingsSerializer = KcpSettingsSerializer
        val wsSettingsSerializer = WsSettingsSerializer
        val httpSettingsSerializer = HttpSettingsSerializer
        val grpcSettingsSerializer = GrpcSettingsSerializer
        val httpupgradeSettingsSerializer = HttpupgradeSettingsSerializer
        val splithttpSettingsSerializer = SplithttpSettingsSerializer
        val sockoptSerializer = SockoptSerializer
        // Indexes 0 and 1 are plain strings and can't hold null; indexes 2 to 11 are wrapped with
        // nullable so an explicit null in the input is accepted.
        return arrayOf(
            StringSerializer,
            StringSerializer,
            tlsSettingsSerializer.nullable,
            realitySettingsSerializer.nullable,
            tcpSettingsSerializer.nullable,
            kcpSettingsSerializer.nullable,
            wsSettingsSerializer.nullable,
            httpSettingsSerializer.nullable,
            grpcSettingsSerializer.nullable,
            httpupgradeSettingsSerializer.nullable,
            splithttpSettingsSerializer.nullable,
            sockoptSerializer.nullable
        )
    }

    /**
     * Each local stays null until its key appears, which lets the final step tell an absent string
     * apart from one that was read.
     */
    override fun deserialize(decoder: Decoder): StreamSettings {
        var network: String? = null
        var security: String? = null
        var tlsSettings: TlsSettings? = null
        var realitySettings: RealitySettings? = null
        var tcpSettings: TcpSettings? = null
        var kcpSettings: KcpSettings? = null
        var wsSettings: WsSettings? = null
        var httpSettings: HttpSettings? = null
        var grpcSettings: GrpcSettings? = null
        var httpupgradeSettings: HttpupgradeSettings? = null
        var splithttpSettings: SplithttpSettings? = null
        var sockopt: Sockopt? = null
        val descriptor2 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor2)

        // Keys are handled in whatever order the decoder returns them; a repeated key overwrites
        // the earlier value, and an index outside 0 to 11 throws UnknownFieldException.
        while (true) {
            when (val index =
                compositeDecoder.decodeElementIndex(descriptor2)) {
                -1 -> return StreamSettings(
                    network = network ?: "tcp",
                    security = security ?: "",
                    tlsSettings = tlsSettings,
                    realitySettings = realitySettings,
                    tcpSettings = tcpSettings,
                    kcpSettings = kcpSettings,
                    wsSettings = wsSettings,
                    httpSettings = httpSettings,
                    grpcSettings = grpcSettings,
                    httpupgradeSettings = httpupgradeSettings,
                    splithttpSettings = splithttpSettings,
                    sockopt = sockopt
                ).also {
                    // Closed only after the object is built; for example, input with just a
                    // security key of "tls" gives network "tcp", security "tls" and all nested
                    // settings null.
                    compositeDecoder.endStructure(descriptor2)
                }

                // A missing network falls back to "tcp" at the end, so this branch only runs when
                // the key is present.
                0 -> network =
                    compositeDecoder.decodeStringElement(descriptor2, index)

                1 -> security =
                    compositeDecoder.decodeStringElement(descriptor2, index)

                // The value decoded so far is passed as the previous value, so the library can
                // combine it with a repeated key instead of starting from nothing.
                2 -> tlsSettings =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor2, index, TlsSettingsSerializer, tlsSettings
                    )

                // RealitySettings and TcpSettings use their plugin-generated serializers, while
                // the other nested types use the hand-written objects named here.
                3 -> realitySettings =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor2, index, RealitySettings.serializer(), realitySettings
                    )

                4 -> tcpSettings =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor2, index, TcpSettings.serializer(), tcpSettings
                    )

                5 -> kcpSettings =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor2, index, KcpSettingsSerializer, kcpSettings
                    )

                6 -> wsSettings =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor2, index, WsSettingsSerializer, wsSettings
                    )

                7 -> httpSettings =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor2, index, HttpSettingsSerializer, httpSettings
                    )

                // GrpcSettingsSerializer accepts only an empty structure, so any key inside
                // grpcSettings makes this call throw.
                8 -> grpcSettings =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor2, index, GrpcSettingsSerializer, grpcSettings
                    )

                9 -> httpupgradeSettings =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor2, index, HttpupgradeSettingsSerializer, httpupgradeSettings
                    )

                10 -> splithttpSettings =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor2, index, SplithttpSettingsSerializer, splithttpSettings
                    )

                // Index 11 is the last element, so any higher index goes to the else branch and
                // throws.
                11 -> sockopt =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor2, index, SockoptSerializer, sockopt
                    )

                else -> throw UnknownFieldException(index)
            }
        }
    }

    /**
     * Writes elements in index order and leaves out those equal to their defaults unless the
     * encoder wants defaults written.
     */
    override fun serialize(encoder: Encoder, value: StreamSettings) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val descriptor2 = descriptor
        // shouldEncodeElementDefault is true when the format is set to write defaults; otherwise
        // network is written only when it differs from "tcp". Example: network "ws" with
        // everything else at default encodes to {"network":"ws"} in JSON. The "tcp" here must stay
        // equal to the fallback in deserialize, or an omitted network would decode to a different
        // value than the one encoded.
        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                0
            ) || value.network != "tcp"
        ) {
            compositeEncoder.encodeStringElement(
                descriptor2,
                0,
                value.network
            )
        }

        // Security is written only when it is not the empty string, matching the "" fallback used
        // when decoding.
        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                1
            ) || value.security != ""
        ) {
            compositeEncoder.encodeStringElement(
                descriptor2,
                1,
                value.security
            )
        }

        // A nested setting is written when it is non-null or when the format wants defaults, so a
        // null can still appear explicitly in the output.
        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                2
            ) || value.tlsSettings != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                2,
                TlsSettingsSerializer,
                value.tlsSettings
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                3
            ) || value.realitySettings != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                3,
                RealitySettings.serializer(),
                value.realitySettings
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                4
            ) || value.tcpSettings != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                4,
                TcpSettings.serializer(),
                value.tcpSettings
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                5
            ) || value.kcpSettings != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                5,
                KcpSettingsSerializer,
                value.kcpSettings
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                6
            ) || value.wsSettings != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                6,
                WsSettingsSerializer,
                value.wsSettings
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                7
            ) || value.httpSettings != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                7,
                HttpSettingsSerializer,
                value.httpSettings
            )
        }

        // The same nullable serializer used for reading is used here, so a non-null grpcSettings
        // always encodes as an empty structure.
        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                8
            ) || value.grpcSettings != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                8,
                GrpcSettingsSerializer,
                value.grpcSettings
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                9
            ) || value.httpupgradeSettings != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                9,
                HttpupgradeSettingsSerializer,
                value.httpupgradeSettings
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                10
            ) || value.splithttpSettings != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                10,
                SplithttpSettingsSerializer,
                value.splithttpSettings
            )
        }

        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                11
            ) || value.sockopt != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor2,
                11,
                SockoptSerializer,
                value.sockopt
            )
        }

        // Must follow every element write; until then the structure is still open.
        compositeEncoder.endStructure(descriptor2)
    }
}
