/*
 * Converts FreedomSettings to and from a structured format that has one optional, nullable element
 * at index 0. deserialize loops over element indices until the decoder returns -1, records in seen
 * whether domainStrategy appeared, and hands both to the FreedomSettings constructor. serialize
 * opens a structure, writes the element when needed, and closes it. Each beginStructure is paired
 * with an endStructure on the same descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

import kotlinx.serialization.builtins.nullable

object FreedomSettingsSerializer : kotlinx.serialization.internal.GeneratedSerializer<FreedomSettings> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        val pluginDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "com.vv.xray.dto.xray.Outbound.Settings.FreedomSettings",
            this,
            1
        )
        // Marking the element optional lets decoding succeed when the key is absent; the value
        // then stays null.
        pluginDescriptor.addElement("domainStrategy", true)
        descriptor = pluginDescriptor
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf<kotlinx.serialization.KSerializer<*>>(
            kotlinx.serialization.internal.StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): FreedomSettings {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var domainStrategy: String? = null
        var reading = 1
        var seen = 0
        while (reading != 0) {
            val index = composite.decodeElementIndex(desc)
            // Any index other than -1 or 0 throws UnknownFieldException, which stops decoding
            // before endStructure is reached.
            when (index) {
                -1 -> reading = 0
                0 -> {
                    // The value read so far is handed back as previousValue, and for a plain
                    // string the newly decoded value replaces it.
                    domainStrategy = composite.decodeNullableSerializableElement(
                        desc,
                        0,
                        kotlinx.serialization.internal.StringSerializer,
                        domainStrategy
                    )
                    seen = 1
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        return FreedomSettings(seen, domainStrategy)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: FreedomSettings) {
        val domainStrategy = value.domainStrategy
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // A null value is written only when the format asks for defaults.
        if (composite.shouldEncodeElementDefault(desc, 0) || domainStrategy != null) composite.encodeNullableSerializableElement(
            desc,
            0,
            kotlinx.serialization.internal.StringSerializer,
            domainStrategy
        )
        composite.endStructure(desc)
    }
}
