/*
 * Converts DeviceGuid to and from any kotlinx.serialization format as a three-element structure:
 * id, guid and fingerprint, in that index order. The descriptor, childSerializers and
 * DeviceGuid.serializers must keep the same indices, since decoding dispatches on index and takes
 * the set serializer from slot 2. timeToLiveMs is never written, so a round trip resets it to 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.db.entity

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.util.UUID

object DeviceGuidSerializer : GeneratedSerializer<DeviceGuid> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		"com.vv.common.data.db.entity.DeviceGuid",
		this, 3
	)

	/**
	 * The second argument marks an element optional: id and guid may be absent from input, but
	 * fingerprint must be present.
	 */
	init {
		(descriptor as PluginGeneratedSerialDescriptor).addElement("id", true)
		(descriptor as PluginGeneratedSerialDescriptor).addElement("guid", true)
		(descriptor as PluginGeneratedSerialDescriptor).addElement("fingerprint", false)
	}

	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(
			IntSerializer,
			UuidSerializer.nullable,
			DeviceGuid.serializers[2]!!.value
		)
	}

	override fun deserialize(decoder: Decoder): DeviceGuid {
		val descriptor = descriptor
		val composite: CompositeDecoder = decoder.beginStructure(descriptor)
		val serializers = DeviceGuid.serializers
		// num collects one bit per element read (1 id, 2 guid, 4 fingerprint); e.g. input holding
		// only fingerprint gives num = 4, which the DeviceGuid constructor turns into id 0 and
		// guid null.
		var num = 0
		var b = true
		var i = 0
		var guid: UUID? = null
		var fingerprint: Set<FingerprintItem>? = null
		while (b) {
			// Reads elements in whatever order the input gives them until the decoder returns -1;
			// any index outside 0 to 2 throws UnknownFieldException.
			val decodeElementIndex: Int = composite.decodeElementIndex(descriptor)
			if (decodeElementIndex != -1) {
				if (decodeElementIndex == 0) {
					i = composite.decodeIntElement(descriptor, 0)
					num = num or 1
				} else if (decodeElementIndex == 1) {
					guid = composite.decodeNullableSerializableElement(descriptor, 1, UuidSerializer, guid) as UUID?
					num = num or 2
				} else if (decodeElementIndex == 2) {
					fingerprint = composite.decodeSerializableElement(
						descriptor,
						2,
						serializers[2]!!.value,
						fingerprint
					) as Set<FingerprintItem>?
					num = num or 4
				} else {
					throw UnknownFieldException(decodeElementIndex)
				}
			} else {
				b = false
			}
		}
		composite.endStructure(descriptor)
		// The missing-field check for fingerprint happens in this constructor, not in the loop
		// above.
		return DeviceGuid(num, i, guid, fingerprint)
	}

	override fun serialize(encoder: Encoder, value: DeviceGuid) {
		val guid: UUID? = value.guid
		val id: Int = value.id
		val descriptor = descriptor
		val composite: CompositeEncoder = encoder.beginStructure(descriptor)
		val serializers = DeviceGuid.serializers
		// An id of 0 and a null guid are left out unless shouldEncodeElementDefault holds;
		// fingerprint is always written.
		if (composite.shouldEncodeElementDefault(descriptor, 0) || id != 0) {
			composite.encodeIntElement(descriptor, 0, id)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 1) || guid != null) {
			composite.encodeNullableSerializableElement(descriptor, 1, UuidSerializer, guid)
		}
		composite.encodeSerializableElement(
			descriptor,
			2,
			serializers[2]!!.value as KSerializer<Set<FingerprintItem>>,
			value.fingerprint
		)
		composite.endStructure(descriptor)
	}
}
