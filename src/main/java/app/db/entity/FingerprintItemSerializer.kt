/*
 * Converts FingerprintItem to and from a kotlinx.serialization structure whose elements value,
 * type and note sit at indices 0 to 2. Decoding records which elements arrived in a bitmask and
 * leaves the required-field checks to FingerprintItem's bitmask constructor. Encoding always
 * writes value and type. Indices must match FingerprintItem.serializers, whose slot 1 holds the
 * DeviceIdType serializer.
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
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FingerprintItemSerializer : GeneratedSerializer<FingerprintItem> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		"com.vv.common.data.db.entity.FingerprintItem",
		this, 3
	)

	/**
	 * Only note is optional here, so input lacking value or type fails when the item is built.
	 */
	init {
		(descriptor as PluginGeneratedSerialDescriptor).addElement("value", false)
		(descriptor as PluginGeneratedSerialDescriptor).addElement("type", false)
		(descriptor as PluginGeneratedSerialDescriptor).addElement("note", true)
	}

	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(
			StringSerializer,
			FingerprintItem.serializers[1]!!.value,
			StringSerializer.nullable
		)
	}

	override fun deserialize(decoder: Decoder): FingerprintItem {
		val descriptor = descriptor
		val composite: CompositeDecoder = decoder.beginStructure(descriptor)
		val serializers = FingerprintItem.serializers
		// i gains 1 for value, 2 for type and 4 for note; e.g. an input with value and type only
		// ends the loop at i = 3.
		var i = 0
		var b = true
		var itemValue: String? = null
		var type: DeviceIdType? = null
		var note: String? = null
		while (b) {
			// Loops until the decoder returns -1; elements may come in any order, and an index
			// other than 0, 1 or 2 throws UnknownFieldException.
			val decodeElementIndex: Int = composite.decodeElementIndex(descriptor)
			if (decodeElementIndex != -1) {
				if (decodeElementIndex == 0) {
					itemValue = composite.decodeStringElement(descriptor, 0)
					i = i or 1
				} else if (decodeElementIndex == 1) {
					type =
						composite.decodeSerializableElement(
							descriptor,
							1,
							serializers[1]!!.value,
							type
						) as DeviceIdType?
					i = i or 2
				} else if (decodeElementIndex == 2) {
					note =
						composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, note) as String?
					i = i or 4
				} else {
					throw UnknownFieldException(decodeElementIndex)
				}
			} else {
				b = false
			}
		}
		composite.endStructure(descriptor)
		// A missing value or type makes this constructor throw a missing-field error instead of
		// returning an item.
		return FingerprintItem(i, itemValue, type, note)
	}

	override fun serialize(encoder: Encoder, value: FingerprintItem) {
		val descriptor = descriptor
		val composite: CompositeEncoder = encoder.beginStructure(descriptor)
		val serializers = FingerprintItem.serializers
		val itemValue: String = value.value
		val note: String? = value.note
		composite.encodeStringElement(descriptor, 0, itemValue)
		composite.encodeSerializableElement(
			descriptor,
			1,
			serializers[1]!!.value as KSerializer<DeviceIdType>,
			value.type
		)
		// A null note is left out unless shouldEncodeElementDefault holds, and decoding then restores
		// it as null.
		if (composite.shouldEncodeElementDefault(descriptor, 2) || note != null) {
			composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, note)
		}
		composite.endStructure(descriptor)
	}
}
