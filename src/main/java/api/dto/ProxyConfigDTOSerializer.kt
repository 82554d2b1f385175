/*
 * Converts ProxyConfigDTO to and from any kotlinx.serialization format under the short keys s, p,
 * pd, enc, md, tm and m. The descriptor fixes element indices 0 to 6, and childSerializers,
 * deserialize and serialize all depend on those indices, so the three must change together.
 * Decoding accepts elements in any order the format gives them, records each index read in a bit
 * mask, and rejects input that lacks a required key. It then fills a missing port, timeout or mtu
 * with 8388, 60 or 1500. Encoding can leave out those three values when they equal the same
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object ProxyConfigDTOSerializer : GeneratedSerializer<ProxyConfigDTO> {
    /**
     * The elements marked optional are exactly the constructor parameters that have defaults. Any
     * element made required here must also be added to the missing-field mask in deserialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.vv.common.data.api.dto.ProxyConfigDTO") {
        element<String>("s")
        element<Int>("p", isOptional = true)
        element<String>("pd")
        element<String>("enc")
        element<String>("md")
        element<Int>("tm", isOptional = true)
        element<Int>("m", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order matches the descriptor indices: indices 1, 5 and 6 are Int and the rest are
        // String.
        return arrayOf<KSerializer<*>>(String.serializer(), Int.serializer(), String.serializer(), String.serializer(), String.serializer(), Int.serializer(), Int.serializer())
    }

    override fun deserialize(decoder: Decoder): ProxyConfigDTO {
        val desc = descriptor
        var server: String? = null
        // Zero is only a placeholder. If index 1 never arrives, the value is replaced by 8388
        // after the loop.
        var serverPort: Int = 0
        var timeout: Int = 0
        var mtu: Int = 0
        // Each bit marks an element index that was read.
        var mask: Int = 0
        var password: String? = null
        var encryptionMethod: String? = null
        var mode: String? = null
        val composite = decoder.beginStructure(desc)
        var reading = true
        while (reading) {
            // Returns the next element index present in the input, or -1 at the end of the object.
            // An index read twice overwrites the earlier value.
            val index = composite.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    server = composite.decodeStringElement(desc, 0)
                    mask = mask or 1
                }

                2 -> {
                    password = composite.decodeStringElement(desc, 2)
                    mask = mask or 4
                }

                1 -> {
                    serverPort = composite.decodeIntElement(desc, 1)
                    mask = mask or 2
                }

                3 -> {
                    encryptionMethod = composite.decodeStringElement(desc, 3)
                    mask = mask or 8
                }

                -1 -> {
                    reading = false
                }

                5 -> {
                    timeout = composite.decodeIntElement(desc, 5)
                    mask = mask or 32
                }

                4 -> {
                    mode = composite.decodeStringElement(desc, 4)
                    mask = mask or 16
                }

                6 -> {
                    mtu = composite.decodeIntElement(desc, 6)
                    mask = mask or 64
                }

                else -> {
                    // Any other index, outside 0 to 6 and not the end marker, stops decoding with
                    // this exception.
                    throw SerializationException("An unknown field for index $index")
                }
            }
        }
        composite.endStructure(desc)
        // 29 covers the required elements s, pd, enc and md.
        if ((mask and 29) != 29) {
            // Example: input with only s, pd and enc gives mask 1 or 4 or 8 = 13. Since 13 and 29
            // = 13, not 29, md is reported as missing.
            throwMissingFieldException(mask, 29, desc)
        }
        // A clear bit 2 means p was absent. Every constructor argument is passed explicitly, so
        // the default has to be restored here.
        if ((mask and 2) == 0) {
            serverPort = 8388
        }
        if ((mask and 32) == 0) {
            timeout = 60
        }
        if ((mask and 64) == 0) {
            mtu = 1500
        }
        // These non-null assertions cannot fail, because the mask check above has confirmed that
        // all four strings were decoded.
        return ProxyConfigDTO(server!!, serverPort, password!!, encryptionMethod!!, mode!!, timeout, mtu)
    }

    override fun serialize(encoder: Encoder, value: ProxyConfigDTO) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val server = value.server
        composite.encodeStringElement(desc, 0, server)
        // When the format does not ask for defaults, a value equal to 8388 is left out. For
        // example, port 443 is written and port 8388 is not, and decoding restores 8388.
        if (!composite.shouldEncodeElementDefault(desc, 1)) {
            if (value.serverPort != 8388) {
                composite.encodeIntElement(desc, 1, value.serverPort)
            }
        } else {
            composite.encodeIntElement(desc, 1, value.serverPort)
        }
        val password = value.password
        composite.encodeStringElement(desc, 2, password)
        val encryptionMethod = value.encryptionMethod
        composite.encodeStringElement(desc, 3, encryptionMethod)
        val mode = value.mode
        composite.encodeStringElement(desc, 4, mode)
        if (!composite.shouldEncodeElementDefault(desc, 5)) {
            if (value.timeout != 60) {
                composite.encodeIntElement(desc, 5, value.timeout)
            }
        } else {
            composite.encodeIntElement(desc, 5, value.timeout)
        }
        if (!composite.shouldEncodeElementDefault(desc, 6)) {
            if (value.mtu != 1500) {
                composite.encodeIntElement(desc, 6, value.mtu)
            }
        } else {
            composite.encodeIntElement(desc, 6, value.mtu)
        }
        composite.endStructure(desc)
    }
}
