/*
 * Custom kotlinx.serialization serializer for AvailableServersRequest, whose descriptor has one
 * optional element, vpnProtocols. deserialize loops over element indices until the decoder reports
 * the end and keeps a mask of whether vpnProtocols appeared; if it never did, the constructor
 * default is used. serialize leaves the element out when it equals that default, unless the format
 * asks for defaults. The suppression lets the file reach the library's internal serializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object AvailableServersRequestSerializer :
    GeneratedSerializer<AvailableServersRequest> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "com.vv.common.data.api.dto.AvailableServersRequest",
                this,
                1
            )
        // The true flag marks the element optional, so input without vpnProtocols decodes instead
        // of failing.
        pluginGeneratedSerialDescriptor.addElement("vpnProtocols", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers: Array<Lazy<KSerializer<List<String>>>> = AvailableServersRequest.cachedSerializers
        return arrayOf(serializers[0].value)
    }

    override fun deserialize(decoder: Decoder): AvailableServersRequest {
        val serialDescriptor: SerialDescriptor = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializers: Array<Lazy<KSerializer<List<String>>>> = AvailableServersRequest.cachedSerializers
        var list: List<String>? = null
        var reading = true
        var mask = 0
        while (reading) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(serialDescriptor)
            // -1 is the decoder's end-of-structure signal. Index 0 is the only element this
            // descriptor defines, so any other index is rejected.
            if (decodeElementIndex == -1) {
                reading = false
            } else if (decodeElementIndex != 0) {
                throw UnknownFieldException(decodeElementIndex)
            } else {
                // The list read so far is passed back, so a repeated key is decoded with the
                // earlier value available.
                list = beginStructure.decodeSerializableElement(
                    serialDescriptor,
                    0,
                    serializers[0].value,
                    list
                ) as List<String>?
                mask = 1
            }
        }
        beginStructure.endStructure(serialDescriptor)
        // A mask of 0 means the key never appeared, so the no-argument constructor supplies the
        // default. For example, {} decodes to [ovpn, vpt_tun].
        if (!(mask == 0)) {
            return AvailableServersRequest(list!!)
        }
        return AvailableServersRequest()
    }

    override fun serialize(encoder: Encoder, value: AvailableServersRequest) {
        val serialDescriptor: SerialDescriptor = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        val serializers: Array<Lazy<KSerializer<List<String>>>> = AvailableServersRequest.cachedSerializers
        val list: List<String> = value.vpnProtocols
        // The lists are compared by content. The default pair is skipped, so it round-trips
        // through an empty object back to the same value.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || list != listOf(
                "ovpn",
                "vpt_tun"
            )
        ) {
            beginStructure.encodeSerializableElement(
                serialDescriptor,
                0,
                serializers[0].value,
                list
            )
        }
        beginStructure.endStructure(serialDescriptor)
    }
}
