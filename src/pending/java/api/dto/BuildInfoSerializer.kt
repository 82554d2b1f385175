/*
 * Serializes DeviceBuildInfo as thirteen optional string elements named after android.os.Build
 * fields, with indices 0 to 12 running from board to fingerprint. Every element is optional, so
 * deserialize has no missing-field check. Any element the input lacks is taken from the Build
 * constant of the device doing the decoding. Serialize mirrors this: unless the format requests
 * defaults, an element equal to the local Build value is not written. In that mode the payload
 * carries only values that differ from the encoding device's build, and the decoder fills the rest
 * from its own.
 */
package api.dto

import android.os.Build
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

@OptIn(InternalSerializationApi::class)
public object BuildInfoSerializer : GeneratedSerializer<DeviceBuildInfo> {
    /**
     * The element names and their order fix the indices used below. Inserting an element shifts
     * every later index in deserialize, serialize and childSerializers.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.vv.common.data.api.dto.DeviceInfoDTO.BuildInfo") {
        element<String>("buildBoard", isOptional = true)
        element<String>("buildBrand", isOptional = true)
        element<String>("buildDevice", isOptional = true)
        element<String>("buildDisplay", isOptional = true)
        element<String>("buildHost", isOptional = true)
        element<String>("buildId", isOptional = true)
        element<String>("buildManufacturer", isOptional = true)
        element<String>("buildModel", isOptional = true)
        element<String>("buildProduct", isOptional = true)
        element<String>("buildTags", isOptional = true)
        element<String>("buildType", isOptional = true)
        element<String>("buildUser", isOptional = true)
        element<String>("buildFingerPrint", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Thirteen String serializers, one for each descriptor element.
        return arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): DeviceBuildInfo {
        val desc = descriptor
        // Null here means the element was not read, because decodeStringElement always returns a
        // non-null String. This takes the place of the bit mask used by the other serializers.
        var board: String? = null
        var brand: String? = null
        var device: String? = null
        var display: String? = null
        var host: String? = null
        var id: String? = null
        var manufacturer: String? = null
        var model: String? = null
        var product: String? = null
        var tags: String? = null
        var type: String? = null
        var user: String? = null
        var fingerprint: String? = null
        val composite = decoder.beginStructure(desc)
        var reading = true
        while (reading) {
            // Elements may arrive in any order, a repeated one overwrites the earlier value, and
            // -1 ends the object.
            val index = composite.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    board = composite.decodeStringElement(desc, 0)
                }

                1 -> {
                    brand = composite.decodeStringElement(desc, 1)
                }

                2 -> {
                    device = composite.decodeStringElement(desc, 2)
                }

                3 -> {
                    display = composite.decodeStringElement(desc, 3)
                }

                -1 -> {
                    reading = false
                }

                4 -> {
                    host = composite.decodeStringElement(desc, 4)
                }

                5 -> {
                    id = composite.decodeStringElement(desc, 5)
                }

                6 -> {
                    manufacturer = composite.decodeStringElement(desc, 6)
                }

                7 -> {
                    model = composite.decodeStringElement(desc, 7)
                }

                8 -> {
                    product = composite.decodeStringElement(desc, 8)
                }

                9 -> {
                    tags = composite.decodeStringElement(desc, 9)
                }

                10 -> {
                    type = composite.decodeStringElement(desc, 10)
                }

                11 -> {
                    user = composite.decodeStringElement(desc, 11)
                }

                12 -> {
                    fingerprint = composite.decodeStringElement(desc, 12)
                }

                else -> {
                    // Indices outside 0 to 12, other than the end marker, stop decoding.
                    throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // endStructure follows the loop so the decoder finishes the object before the result is
        // built.
        composite.endStructure(desc)
        // Example: input with only buildModel keeps that model and takes the other twelve values,
        // such as brand and fingerprint, from android.os.Build on this device.
        return DeviceBuildInfo(board ?: Build.BOARD, brand ?: Build.BRAND, device ?: Build.DEVICE, display ?: Build.DISPLAY, host ?: Build.HOST, id ?: Build.ID, manufacturer ?: Build.MANUFACTURER, model ?: Build.MODEL, product ?: Build.PRODUCT, tags ?: Build.TAGS, type ?: Build.TYPE, user ?: Build.USER, fingerprint ?: Build.FINGERPRINT)
    }

    /**
     * All thirteen properties are read before the structure is opened. Encoding then walks indices
     * 0 to 12 in descriptor order.
     */
    override fun serialize(encoder: Encoder, value: DeviceBuildInfo) {
        val board = value.board
        val brand = value.brand
        val device = value.device
        val display = value.display
        val host = value.host
        val id = value.id
        val manufacturer = value.manufacturer
        val model = value.model
        val product = value.product
        val tags = value.tags
        val type = value.type
        val user = value.user
        val fingerprint = value.fingerprint
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // shouldEncodeElementDefault reports whether the format wants default values written. When
        // it does not, board is written only if it differs from Build.BOARD, and a decoder would
        // restore an omitted board from its own Build.BOARD.
        if (!composite.shouldEncodeElementDefault(desc, 0)) {
            if (board != Build.BOARD) {
                composite.encodeStringElement(desc, 0, board)
            }
        } else {
            // When defaults are requested, board is written unconditionally, even if it equals
            // Build.BOARD.
            composite.encodeStringElement(desc, 0, board)
        }
        // Brand, at index 1, is compared with Build.BRAND in the same way; Kotlin's != here
        // compares String contents, not identity.
        if (!composite.shouldEncodeElementDefault(desc, 1)) {
            if (brand != Build.BRAND) {
                composite.encodeStringElement(desc, 1, brand)
            }
        } else {
            composite.encodeStringElement(desc, 1, brand)
        }
        if (!composite.shouldEncodeElementDefault(desc, 2)) {
            if (device != Build.DEVICE) {
                composite.encodeStringElement(desc, 2, device)
            }
        } else {
            composite.encodeStringElement(desc, 2, device)
        }
        if (!composite.shouldEncodeElementDefault(desc, 3)) {
            if (display != Build.DISPLAY) {
                composite.encodeStringElement(desc, 3, display)
            }
        } else {
            composite.encodeStringElement(desc, 3, display)
        }
        if (!composite.shouldEncodeElementDefault(desc, 4)) {
            if (host != Build.HOST) {
                composite.encodeStringElement(desc, 4, host)
            }
        } else {
            composite.encodeStringElement(desc, 4, host)
        }
        if (!composite.shouldEncodeElementDefault(desc, 5)) {
            if (id != Build.ID) {
                composite.encodeStringElement(desc, 5, id)
            }
        } else {
            composite.encodeStringElement(desc, 5, id)
        }
        if (!composite.shouldEncodeElementDefault(desc, 6)) {
            if (manufacturer != Build.MANUFACTURER) {
                composite.encodeStringElement(desc, 6, manufacturer)
            }
        } else {
            composite.encodeStringElement(desc, 6, manufacturer)
        }
        // Model, at index 7, follows the same rule against Build.MODEL. Each of the thirteen
        // blocks differs only in its index and its Build field.
        if (!composite.shouldEncodeElementDefault(desc, 7)) {
            if (model != Build.MODEL) {
                composite.encodeStringElement(desc, 7, model)
            }
        } else {
            composite.encodeStringElement(desc, 7, model)
        }
        if (!composite.shouldEncodeElementDefault(desc, 8)) {
            if (product != Build.PRODUCT) {
                composite.encodeStringElement(desc, 8, product)
            }
        } else {
            composite.encodeStringElement(desc, 8, product)
        }
        if (!composite.shouldEncodeElementDefault(desc, 9)) {
            if (tags != Build.TAGS) {
                composite.encodeStringElement(desc, 9, tags)
            }
        } else {
            composite.encodeStringElement(desc, 9, tags)
        }
        if (!composite.shouldEncodeElementDefault(desc, 10)) {
            if (type != Build.TYPE) {
                composite.encodeStringElement(desc, 10, type)
            }
        } else {
            composite.encodeStringElement(desc, 10, type)
        }
        if (!composite.shouldEncodeElementDefault(desc, 11)) {
            if (user != Build.USER) {
                composite.encodeStringElement(desc, 11, user)
            }
        } else {
            composite.encodeStringElement(desc, 11, user)
        }
        // Fingerprint is the last element, at index 12, and is compared with Build.FINGERPRINT.
        if (!composite.shouldEncodeElementDefault(desc, 12)) {
            if (fingerprint != Build.FINGERPRINT) {
                composite.encodeStringElement(desc, 12, fingerprint)
            }
        } else {
            composite.encodeStringElement(desc, 12, fingerprint)
        }
        // The object is closed after all thirteen checks, whether or not any element was written.
        // With defaults off and every value matching the local build, the encoded object is empty.
        composite.endStructure(desc)
    }
}
