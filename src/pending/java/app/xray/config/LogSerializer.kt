/*
 * Reads and writes Log2 as a structure with a single optional "loglevel" string, using a
 * hand-written kotlinx.serialization GeneratedSerializer. The descriptor takes its element count
 * from the names array, and childSerializers returns one string serializer to match. Decoding
 * falls back to "warning" when the key is absent. Encoding leaves the key out when it equals
 * "warning", unless the format asks for defaults.
 */
package app.xray.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object LogSerializer : GeneratedSerializer<Log2>{
    override val descriptor: SerialDescriptor = run {
            // The position of each name is its element index, so "loglevel" is index 0 in both
            // deserialize and serialize.
            val elementNames = arrayOf("loglevel")
            val self = this@LogSerializer
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
                "com.vv.xray.dto.xray.Log", self, elementNames.size
            )

            // Each element is added as optional, so input without "loglevel" still decodes.
            for (elementName2 in elementNames) {
                pluginGeneratedSerialDescriptor.addElement(
                    elementName2, true
                )
            }

            pluginGeneratedSerialDescriptor
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val loglevelStringSerializer = StringSerializer
        return arrayOf(loglevelStringSerializer)
    }

    override fun deserialize(decoder: Decoder): Log2 {
        // Stays null when the key is absent, and becomes "warning" when the object is built.
        var loglevel: String? = null
        val descriptor2 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor2)

        while (true) {
            when (val index =
                compositeDecoder.decodeElementIndex(descriptor2)) {
                -1 -> return Log2(loglevel ?: "warning").also {
                    compositeDecoder.endStructure(descriptor2)
                }

                // A repeated key overwrites the earlier value, and any index other than 0 throws
                // UnknownFieldException.
                0 -> loglevel = compositeDecoder.decodeStringElement(descriptor2, index)
                else -> throw UnknownFieldException(index)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Log2) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val descriptor2 = descriptor
        // Example: Log2("debug") encodes to {"loglevel":"debug"} in JSON, while Log2() encodes to
        // {} unless defaults are requested. The "warning" literal must stay equal to the fallback
        // in deserialize, or the round trip would change the value.
        if (compositeEncoder.shouldEncodeElementDefault(
                descriptor2,
                0
            ) || value.loglevel != "warning"
        ) {
            compositeEncoder.encodeStringElement(descriptor2, 0, value.loglevel)
        }

        compositeEncoder.endStructure(descriptor2)
    }
}
