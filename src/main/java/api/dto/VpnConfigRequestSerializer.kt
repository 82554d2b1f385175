/*
 * Custom serializer for VpnConfigRequest over a six-element descriptor in which no element is
 * optional. deserialize reads elements in whatever order the decoder yields them and sets one mask
 * bit per element. After the structure ends, it demands all six bits before calling the
 * constructor. serialize writes all six elements in index order with no default check. Element
 * serializers come from UuidSerializer, the string serializer, RequestIpAccessDTOSerializer and
 * the lazily built list serializers in VpnConfigRequest.cachedSerializers, whose indices match the
 * element indices.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.db.entity.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object VpnConfigRequestSerializer : GeneratedSerializer<VpnConfigRequest> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.vv.common.data.api.dto.VpnConfigRequest",
            this,
            6
        )
        // Every flag is false, so the absence of any element is an error. The order here fixes the
        // indices used throughout the file.
        serialDescriptor.addElement("guid", false)
        serialDescriptor.addElement("countryCode", false)
        serialDescriptor.addElement("tags", false)
        serialDescriptor.addElement("exclude", false)
        serialDescriptor.addElement("requestAccess", false)
        serialDescriptor.addElement("vpnProtocols", false)
        descriptor = serialDescriptor
    }

    /**
     * The array order must match the descriptor's element indices 0 to 5.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = VpnConfigRequest.cachedSerializers
        return arrayOf(
            UuidSerializer,
            String.serializer(),
            serializers[2]!!.value,
            serializers[3]!!.value,
            RequestIpAccessDTOSerializer,
            serializers[5]!!.value
        )
    }

    override fun deserialize(decoder: Decoder): VpnConfigRequest {
        val serialDescriptor = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializers = VpnConfigRequest.cachedSerializers
        var decodeElementIndex: Int
        // Bits 0x1 through 0x20 record elements 0 to 5 in turn.
        var mask = 0

        // All locals start null, so the mask, not the values, decides which elements were present.
        var guid: UUID? = null
        var countryCode: String? = null
        var tags: List<String>? = null
        var exclude: List<String>? = null
        var requestAccess: RequestIpAccessDTO? = null
        var vpnProtocols: List<String>? = null
        while (true) {
            decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor)
            // -1 signals the end of the structure, and any index outside 0 to 5 throws
            // UnknownFieldException.
            when (decodeElementIndex) {
                -1 -> break
                0 -> {
                    guid = beginStructure.decodeSerializableElement(
                        serialDescriptor,
                        0,
                        UuidSerializer,
                        guid
                    ) as UUID?
                    mask = mask or 0x1
                }

                1 -> {
                    // countryCode is a primitive string, so it is read directly without a previous
                    // value.
                    countryCode = beginStructure.decodeStringElement(serialDescriptor, 1)
                    mask = mask or 0x2
                }

                2 -> {
                    // tags, exclude and vpnProtocols use the same kind of list serializer, but
                    // each takes its own cachedSerializers entry.
                    tags = beginStructure.decodeSerializableElement(
                        serialDescriptor,
                        2,
                        serializers[2]!!.value,
                        tags
                    ) as List<String>?
                    mask = mask or 0x4
                }

                3 -> {
                    exclude = beginStructure.decodeSerializableElement(
                        serialDescriptor,
                        3,
                        serializers[3]!!.value,
                        exclude
                    ) as List<String>?
                    mask = mask or 0x8
                }

                4 -> {
                    // requestAccess is decoded through RequestIpAccessDTOSerializer rather than a
                    // cached entry, which is why index 4 in cachedSerializers is null.
                    requestAccess = beginStructure.decodeSerializableElement(
                        serialDescriptor,
                        4,
                        RequestIpAccessDTOSerializer,
                        requestAccess
                    ) as RequestIpAccessDTO?
                    mask = mask or 0x10
                }

                5 -> {
                    vpnProtocols = beginStructure.decodeSerializableElement(
                        serialDescriptor,
                        5,
                        serializers[5]!!.value,
                        vpnProtocols
                    ) as List<String>?
                    mask = mask or 0x20
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(serialDescriptor)
        // all six elements are required
        if (0x3F != (mask and 0x3F)) {
            // Example: input without exclude gives mask 0x37. Since 0x37 and 0x3F is 0x37, not
            // 0x3F, decoding fails and reports the missing element.
            throwMissingFieldException(mask, 0x3F, serialDescriptor)
        }
        // Each local was assigned when its bit was set, and the check above requires every bit.
        return VpnConfigRequest(guid!!, countryCode!!, tags!!, exclude!!, requestAccess!!, vpnProtocols!!)
    }

    override fun serialize(encoder: Encoder, value: VpnConfigRequest) {
        val serialDescriptor = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        val serializers = VpnConfigRequest.cachedSerializers
        // No element has a default, so each one is written unconditionally, in index order.
        beginStructure.encodeSerializableElement(
            serialDescriptor,
            0,
            UuidSerializer,
            value.guid
        )
        beginStructure.encodeStringElement(serialDescriptor, 1, value.countryCode)
        beginStructure.encodeSerializableElement(
            serialDescriptor,
            2,
            serializers[2]!!.value,
            value.tags
        )
        beginStructure.encodeSerializableElement(
            serialDescriptor,
            3,
            serializers[3]!!.value,
            value.exclude
        )
        beginStructure.encodeSerializableElement(
            serialDescriptor,
            4,
            RequestIpAccessDTOSerializer,
            value.requestAccess
        )
        beginStructure.encodeSerializableElement(
            serialDescriptor,
            5,
            serializers[5]!!.value,
            value.vpnProtocols
        )
        beginStructure.endStructure(serialDescriptor)
    }
}
