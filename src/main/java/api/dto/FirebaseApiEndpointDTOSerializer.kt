/*
 * Converts FirebaseApiEndpointDTO to and from kotlinx.serialization formats using the short
 * element names d, a and e from its SerialName annotations. Domain and the address list are
 * required, while enabled is optional with a default of true. The address list goes through the
 * shared lazy ListSerializer at index 1 of the DTO file's array. childSerializers, deserialize and
 * serialize all read that slot, so it must stay non-null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object FirebaseApiEndpointDTOSerializer : GeneratedSerializer<FirebaseApiEndpointDTO> {
    override val descriptor: SerialDescriptor = 
        PluginGeneratedSerialDescriptor("com.vv.common.data.api.dto.FirebaseApiEndpointDTO", this, 3).apply {
            addElement("d", false)
            addElement("a", false)
            addElement("e", true)
        }

    /**
     * Returns the serializer for each element index; slot 1 forces creation of the lazy list
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        SERIAL_lazySerializers_FirebaseApiEndpointDTO
            .let { arrayOf(String.serializer(), it[1]!!.value, Boolean.serializer()) }

    override fun deserialize(decoder: Decoder): FirebaseApiEndpointDTO {
        val descriptor = descriptor
        val struct: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazies = SERIAL_lazySerializers_FirebaseApiEndpointDTO
        var __bitmask0 = 0
        var domain: String? = null
        var addresses: List<String>? = null
        // This local starts as false although the declared default is true, which is why the
        // constructor call below checks bit 4 instead of using the local directly.
        var enabled: Boolean = false
        decode@ while (true) {
            val index = struct.decodeElementIndex(descriptor)
            val __fieldIndex = index
            when (__fieldIndex) {
                CompositeDecoder.DECODE_DONE -> break@decode
                0 -> {
                    domain = struct.decodeStringElement(descriptor, 0)
                    __bitmask0 = (__bitmask0 or 1)
                }

                1 -> {
                    // The earlier list, if any, is passed as the previous value to the list
                    // serializer.
                    addresses = struct.decodeSerializableElement(descriptor, 1, lazies[1]!!.value as KSerializer<List<String>>, addresses)
                    __bitmask0 = (__bitmask0 or 2)
                }

                2 -> {
                    enabled = struct.decodeBooleanElement(descriptor, 2)
                    __bitmask0 = (__bitmask0 or 4)
                }

                else -> throw UnknownFieldException(__fieldIndex)
            }
        }
        struct.endStructure(descriptor)
        // Domain and addresses are required.
        if (3 != (__bitmask0 and 3)) {
            // With d and a present the mask is 3 or 7. When a is missing the mask is 1 or 5, and
            // either one masked with 3 gives 1, which fails the check.
            throwMissingFieldException(__bitmask0, 3, descriptor)
        }
        // An absent e yields true, so a missing e and an explicit true decode the same way.
        return FirebaseApiEndpointDTO(
            domain = domain!!,
            addresses = addresses!!,
            enabled = if ((__bitmask0 and 4) == 0) true else enabled,
        )
    }

    override fun serialize(encoder: Encoder, value: FirebaseApiEndpointDTO) {
        @Suppress("NAME_SHADOWING")
        val output = encoder
        @Suppress("NAME_SHADOWING")
        val value = value
        val descriptor = descriptor
        val struct = output.beginStructure(descriptor)
        val lazies = SERIAL_lazySerializers_FirebaseApiEndpointDTO
        struct.encodeStringElement(descriptor, 0, value.domain)
        struct.encodeSerializableElement(descriptor, 1, lazies[1]!!.value as KSerializer<List<String>>, value.addresses)
        // enabled is written only when it is false or when defaults are forced, because an omitted
        // e already decodes to true.
        if (struct.shouldEncodeElementDefault(descriptor, 2) || !value.enabled) {
            struct.encodeBooleanElement(descriptor, 2, value.enabled)
        }
        struct.endStructure(descriptor)
    }
}
