/*
 * Serializes SplithttpSettings as a structure with no elements. Encoding writes an empty
 * structure. Decoding accepts only a structure that ends at once and creates a new
 * SplithttpSettings with its no-argument constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.xray.config

object SplithttpSettingsSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<SplithttpSettings> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        descriptor =
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                "com.vv.xray.dto.xray.SplithttpSettings",
                this, 0
            )
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): SplithttpSettings {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Only one index is read because, with zero elements, the sole valid answer is -1; any
        // other index throws UnknownFieldException before endStructure.
        val index = composite.decodeElementIndex(desc)
        when (index) {
            -1 -> {
                composite.endStructure(desc)
                val settings = SplithttpSettings()
                return settings
            }

            else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
    }

    override fun serialize(
        encoder: kotlinx.serialization.encoding.Encoder,
        value: SplithttpSettings,
    ) {
        val desc = descriptor
        encoder.beginStructure(desc).endStructure(desc)
    }
}
