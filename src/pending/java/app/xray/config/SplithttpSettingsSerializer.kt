package app.xray.config

object SplithttpSettingsSerializer :
    xs.GeneratedSerializer<StreamSettings.SplithttpSettings> {
    override val descriptor: vs.SerialDescriptor

    init {
        // There are zero elements, so this type carries no data of its own.
        descriptor =
            xs.PluginGeneratedSerialDescriptor(
                "com.vv.xray.dto.xray.StreamSettings.SplithttpSettings",
                this, 0
            )
    }

    override fun childSerializers(): Array<ts.KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: ws.Decoder): StreamSettings.SplithttpSettings {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Only one index is read. The end marker yields a fresh default instance, and any element
        // index throws.
        val index = composite.decodeElementIndex(desc)
        when (index) {
            -1 -> {
                composite.endStructure(desc)
                val settings = StreamSettings.SplithttpSettings()
                return settings
            }

            else -> throw ts.UnknownFieldException(index)
        }
    }

    override fun serialize(
        encoder: ws.Encoder,
        value: StreamSettings.SplithttpSettings,
    ) {
        val desc = descriptor
        // value is never read, so every instance is written as an empty structure.
        encoder.beginStructure(desc).endStructure(desc)
    }
}
