/*
 * Maps RequestIpAccessDTO to and from kotlinx.serialization formats through an explicit descriptor
 * whose indices 0 to 5 are shared by childSerializers, deserialize and serialize. The guid is
 * delegated to UuidSerializer as a nested element, and the other fields are strings plus one Int.
 * Decoding tracks the indices it has seen in a bit mask and fails if guid, requestedIp or
 * requestedIp6 is absent. For missing optional keys it substitutes an empty host, port 0 and proto
 * tcp, and encoding can omit those values when they equal the same defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.db.entity.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object RequestIpAccessDTOSerializer : GeneratedSerializer<RequestIpAccessDTO> {
    /**
     * The optional flags mirror the constructor defaults. Those defaults are repeated in
     * deserialize and serialize and must stay equal to the ones in RequestIpAccessDTO.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.vv.common.data.api.dto.RequestIpAccessDTO") {
        element("guid", UuidSerializer.descriptor)
        element<String>("host", isOptional = true)
        element<String>("requestedIp")
        element<String>("requestedIp6")
        element<Int>("port", isOptional = true)
        element<String>("proto", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 uses UuidSerializer and index 4 uses the Int serializer, matching the descriptor
        // order.
        return arrayOf<KSerializer<*>>(UuidSerializer, String.serializer(), String.serializer(), String.serializer(), Int.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): RequestIpAccessDTO {
        val desc = descriptor
        var guid: UUID? = null
        var host: String? = null
        var requestedIp: String? = null
        var requestedIp6: String? = null
        var port: Int = 0
        var proto: String? = null
        val composite = decoder.beginStructure(desc)
        var reading = true
        // Each bit marks an element index that was read.
        var mask = 0
        while (reading) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    // Any guid decoded earlier is passed as the previous value for the decoder to
                    // use if the element appears again.
                    guid = composite.decodeSerializableElement(desc, 0, UuidSerializer, guid)
                    mask = mask or 1
                }

                2 -> {
                    requestedIp = composite.decodeStringElement(desc, 2)
                    mask = mask or 4
                }

                1 -> {
                    host = composite.decodeStringElement(desc, 1)
                    mask = mask or 2
                }

                3 -> {
                    requestedIp6 = composite.decodeStringElement(desc, 3)
                    mask = mask or 8
                }

                -1 -> {
                    reading = false
                }

                5 -> {
                    proto = composite.decodeStringElement(desc, 5)
                    mask = mask or 32
                }

                4 -> {
                    port = composite.decodeIntElement(desc, 4)
                    mask = mask or 16
                }

                else -> {
                    // Any index other than 0 to 5 or the end marker aborts decoding.
                    throw SerializationException("An unknown field for index $index")
                }
            }
        }
        composite.endStructure(desc)
        // 13 covers the required elements guid, requestedIp and requestedIp6.
        if ((mask and 13) != 13) {
            // Example: input holding only guid and requestedIp gives mask 1 or 4 = 5. Since 5 and
            // 13 = 5, not 13, requestedIp6 is reported as missing.
            throwMissingFieldException(mask, 13, desc)
        }
        // Bit 2 records host. If host is absent, the empty-string default is applied here, which
        // also lets the later host!! succeed.
        if ((mask and 2) == 0) {
            host = ""
        }
        if ((mask and 16) == 0) {
            port = 0
        }
        if ((mask and 32) == 0) {
            proto = "tcp"
        }
        // Each non-null assertion is covered either by the required-field check or by a default
        // assigned just above.
        return RequestIpAccessDTO(guid!!, host!!, requestedIp!!, requestedIp6!!, port, proto!!)
    }

    override fun serialize(encoder: Encoder, value: RequestIpAccessDTO) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val guid = value.guid
        val proto = value.proto
        val port = value.port
        val host = value.host
        composite.encodeSerializableElement(desc, 0, UuidSerializer, guid)
        // When defaults are not requested, host is written only if it is non-empty. An empty host
        // therefore disappears from the output, and deserialize restores it as empty.
        if (!composite.shouldEncodeElementDefault(desc, 1)) {
            if (host != "") {
                composite.encodeStringElement(desc, 1, host)
            }
        } else {
            composite.encodeStringElement(desc, 1, host)
        }
        val requestedIp = value.requestedIp
        composite.encodeStringElement(desc, 2, requestedIp)
        val requestedIp6 = value.requestedIp6
        composite.encodeStringElement(desc, 3, requestedIp6)
        if (!composite.shouldEncodeElementDefault(desc, 4)) {
            if (port != 0) {
                composite.encodeIntElement(desc, 4, port)
            }
        } else {
            composite.encodeIntElement(desc, 4, port)
        }
        // The same rule applies to proto: udp is written, while tcp is omitted unless the format
        // asks for defaults.
        if (!composite.shouldEncodeElementDefault(desc, 5)) {
            if (proto != "tcp") {
                composite.encodeStringElement(desc, 5, proto)
            }
        } else {
            composite.encodeStringElement(desc, 5, proto)
        }
        composite.endStructure(desc)
    }
}
