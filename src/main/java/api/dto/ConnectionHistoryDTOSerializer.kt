/*
 * Converts ConnectionHistoryDTO to and from any kotlinx.serialization format as an eleven-element
 * structure whose element indexes follow the constructor order. The descriptor fixes the element
 * names and marks none of them optional. childSerializers lists the serializer for each index, and
 * deserialize and serialize walk the same indexes. The action element's serializer comes from the
 * shared lazy array in the DTO file, so slot 6 there must stay non-null, while guid uses
 * UuidSerializer from the entity package. Decoding collects values into nullable locals, records
 * each seen index in a bitmask, and rejects the input unless all eleven bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package api.dto

import app.db.entity.UuidSerializer
import java.util.UUID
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

object ConnectionHistoryDTOSerializer : GeneratedSerializer<ConnectionHistoryDTO> {
    /**
     * Each addElement call takes the next index starting at 0, so this order must match the index
     * numbers used in the three methods below; false marks the element as not optional.
     */
    override val descriptor: SerialDescriptor = 
        PluginGeneratedSerialDescriptor("com.vv.common.data.api.dto.ConnectionHistoryDTO", this, 11).apply {
            addElement("guid", false)
            addElement("virtualIp", false)
            addElement("vpnServerIp", false)
            addElement("clientIp", false)
            addElement("vpnServerCountry", false)
            addElement("network", false)
            addElement("action", false)
            addElement("stopReason", false)
            addElement("maxObservedSpeedIn", false)
            addElement("maxObservedSpeedOut", false)
            addElement("remoteCreatedAt", false)
        }

    /**
     * Returns one serializer per element index. Slot 6 forces the shared lazy action serializer,
     * so it is first created here or on the first encode or decode of action, whichever comes
     * first.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        SERIAL_lazySerializers_ConnectionHistoryDTO
            .let { arrayOf(UuidSerializer, String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), it[6]!!.value, String.serializer(), String.serializer(), String.serializer(), String.serializer()) }

    override fun deserialize(decoder: Decoder): ConnectionHistoryDTO {
        val descriptor = descriptor
        val struct: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazies = SERIAL_lazySerializers_ConnectionHistoryDTO
        var __bitmask0 = 0
        var guid: UUID? = null
        var virtualIp: String? = null
        var vpnServerIp: String? = null
        var clientIp: String? = null
        var vpnServerCountry: String? = null
        var network: String? = null
        var action: ConnectionAction? = null
        var stopReason: String? = null
        var maxObservedSpeedIn: String? = null
        var maxObservedSpeedOut: String? = null
        var remoteCreatedAt: String? = null
        // Elements may arrive in any order, and the loop reads indexes until DECODE_DONE. A
        // repeated string element overwrites the earlier value while its bit stays set.
        decode@ while (true) {
            val index = struct.decodeElementIndex(descriptor)
            val __fieldIndex = index
            when (__fieldIndex) {
                CompositeDecoder.DECODE_DONE -> break@decode
                0 -> {
                    // The current guid is passed as the previous value; on the first occurrence it
                    // is null.
                    guid = struct.decodeSerializableElement(descriptor, 0, UuidSerializer, guid)
                    __bitmask0 = (__bitmask0 or 1)
                }

                1 -> {
                    virtualIp = struct.decodeStringElement(descriptor, 1)
                    __bitmask0 = (__bitmask0 or 2)
                }

                2 -> {
                    vpnServerIp = struct.decodeStringElement(descriptor, 2)
                    __bitmask0 = (__bitmask0 or 4)
                }

                3 -> {
                    clientIp = struct.decodeStringElement(descriptor, 3)
                    __bitmask0 = (__bitmask0 or 8)
                }

                4 -> {
                    vpnServerCountry = struct.decodeStringElement(descriptor, 4)
                    __bitmask0 = (__bitmask0 or 16)
                }

                5 -> {
                    network = struct.decodeStringElement(descriptor, 5)
                    __bitmask0 = (__bitmask0 or 32)
                }

                6 -> {
                    // The unchecked cast is needed because the shared array holds KSerializer<*>.
                    action = struct.decodeSerializableElement(descriptor, 6, lazies[6]!!.value as KSerializer<ConnectionAction>, action)
                    __bitmask0 = (__bitmask0 or 64)
                }

                7 -> {
                    stopReason = struct.decodeStringElement(descriptor, 7)
                    __bitmask0 = (__bitmask0 or 128)
                }

                8 -> {
                    maxObservedSpeedIn = struct.decodeStringElement(descriptor, 8)
                    __bitmask0 = (__bitmask0 or 256)
                }

                9 -> {
                    maxObservedSpeedOut = struct.decodeStringElement(descriptor, 9)
                    __bitmask0 = (__bitmask0 or 512)
                }

                10 -> {
                    remoteCreatedAt = struct.decodeStringElement(descriptor, 10)
                    __bitmask0 = (__bitmask0 or 1024)
                }

                else -> throw UnknownFieldException(__fieldIndex)
            }
        }
        // The structure is closed before the required-field check, so a missing field is reported
        // only after the whole object has been read.
        struct.endStructure(descriptor)
        // Every element is required.
        if (2047 != (__bitmask0 and 2047)) {
            // Bit i stands for element i, and 2047 is all eleven bits set. For example, input
            // without clientIp leaves bit 8 clear, so the mask is 2039 and this call receives the
            // seen mask, the expected mask and the descriptor.
            throwMissingFieldException(__bitmask0, 2047, descriptor)
        }
        // The non-null assertions cannot fail here because the mask check above has confirmed that
        // every local was assigned.
        return ConnectionHistoryDTO(
            guid = guid!!,
            virtualIp = virtualIp!!,
            vpnServerIp = vpnServerIp!!,
            clientIp = clientIp!!,
            vpnServerCountry = vpnServerCountry!!,
            network = network!!,
            action = action!!,
            stopReason = stopReason!!,
            maxObservedSpeedIn = maxObservedSpeedIn!!,
            maxObservedSpeedOut = maxObservedSpeedOut!!,
            remoteCreatedAt = remoteCreatedAt!!,
        )
    }

    /**
     * Writes all eleven elements unconditionally in index order, since none has a default value to
     * omit.
     */
    override fun serialize(encoder: Encoder, value: ConnectionHistoryDTO) {
        @Suppress("NAME_SHADOWING")
        val output = encoder
        @Suppress("NAME_SHADOWING")
        val value = value
        val descriptor = descriptor
        val struct = output.beginStructure(descriptor)
        val lazies = SERIAL_lazySerializers_ConnectionHistoryDTO
        struct.encodeSerializableElement(descriptor, 0, UuidSerializer, value.guid)
        struct.encodeStringElement(descriptor, 1, value.virtualIp)
        struct.encodeStringElement(descriptor, 2, value.vpnServerIp)
        struct.encodeStringElement(descriptor, 3, value.clientIp)
        struct.encodeStringElement(descriptor, 4, value.vpnServerCountry)
        struct.encodeStringElement(descriptor, 5, value.network)
        struct.encodeSerializableElement(descriptor, 6, lazies[6]!!.value as KSerializer<ConnectionAction>, value.action)
        struct.encodeStringElement(descriptor, 7, value.stopReason)
        struct.encodeStringElement(descriptor, 8, value.maxObservedSpeedIn)
        struct.encodeStringElement(descriptor, 9, value.maxObservedSpeedOut)
        struct.encodeStringElement(descriptor, 10, value.remoteCreatedAt)
        struct.endStructure(descriptor)
    }
}
