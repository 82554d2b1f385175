package app.db.entity

import ts.KSerializer
import ads.util.PrimitiveSerialDescriptor
import vs.PrimitiveKind
import vs.SerialDescriptor
import ws.Decoder
import ws.Encoder
import java.util.UUID

/**
 * Encodes the standard 36-character text form; a malformed string makes UUID.fromString throw
 * IllegalArgumentException.
 */
object UuidSerializer : KSerializer<UUID> {
	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
		"UUID",
		PrimitiveKind.STRING
	)

	override fun deserialize(decoder: Decoder): UUID {
		return UUID.fromString(decoder.decodeString())
	}

	override fun serialize(encoder: Encoder, value: UUID) {
		encoder.encodeString(value.toString())
	}
}
