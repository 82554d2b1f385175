/*
 * Hand-written GeneratedSerializer that maps ApiError to four optional elements: message, code,
 * httpStatus and fieldValidationErrors, in that index order. The file-level suppression allows use
 * of internal kotlinx.serialization types such as PluginGeneratedSerialDescriptor. Decoding reads
 * elements in whatever order the decoder yields them. Encoding writes only the elements that
 * differ from their constructor defaults, unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ads.util

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ApiErrorSerializer : GeneratedSerializer<ApiError> {
    override val descriptor: SerialDescriptor

    init {
        // The serial name differs from the class's package. The element count 4 must equal the
        // number of addElement calls below.
        val elem0 = PluginGeneratedSerialDescriptor("com.vv.common.util.ApiError", this, 4)
        // Passing true marks each element optional, so missing keys decode without error.
        elem0.addElement("message", true)
        elem0.addElement("code", true)
        elem0.addElement("httpStatus", true)
        elem0.addElement("fieldValidationErrors", true)
        descriptor = elem0
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order must match the descriptor indices 0 to 3; the list is wrapped as nullable because
        // the property may be null.
        return arrayOf(String.serializer(), Int.serializer(), String.serializer(), ApiError.serializers[3]!!.value.nullable)
    }

    override fun deserialize(decoder: Decoder): ApiError {
        val descriptor = this.descriptor
        val decoder2 = decoder.beginStructure(descriptor)
        val kSerializerArrayCreate = ApiError.serializers
        var iO2 = 0
        var z = true
        var list: List<String>? = null
        var strS3: String? = null
        var strS4: String? = null
        while (z) {
            // An index of -1 means no more elements and ends the loop.
            val elementIndex = decoder2.decodeElementIndex(descriptor)
            if (elementIndex == -1) {
                z = false
            }
            else if (elementIndex == 0) {
                strS4 = decoder2.decodeStringElement(descriptor, 0)
            } else if (elementIndex == 1) {
                iO2 = decoder2.decodeIntElement(descriptor, 1)
            } else if (elementIndex == 2) {
                strS3 = decoder2.decodeStringElement(descriptor, 2)
            } else {
                if (elementIndex != 3) {
                    // Any index other than 0 to 3 is rejected.
                    throw UnknownFieldException(elementIndex)
                }
                // The previously decoded list is passed as the old value in case the same element
                // appears again.
                list = decoder2.decodeNullableSerializableElement(descriptor, 3, kSerializerArrayCreate[3]!!.value, list)
            }
        }
        // Must follow the loop, so the decoder can finish the structure; for example, input
        // {"code":404} yields message "", code 404, httpStatus "" and a null list.
        decoder2.endStructure(descriptor)
        // Fields missing from the input fall back to the constructor defaults
        return ApiError(strS4 ?: "", iO2, strS3 ?: "", list)
    }

    override fun serialize(encoder: Encoder, value: ApiError) {
        val desc = descriptor
        val encoder2 = encoder.beginStructure(desc)
        val self = ApiError.serializers
        // Each check skips a value equal to its default, so ApiError() encodes as an empty object
        // unless the format requests defaults.
        if (encoder2.shouldEncodeElementDefault(desc, 0) || value.message != "") {
            encoder2.encodeStringElement(desc, 0, value.message)
        }
        if (encoder2.shouldEncodeElementDefault(desc, 1) || value.code != 0) {
            encoder2.encodeIntElement(desc, 1, value.code)
        }
        if (encoder2.shouldEncodeElementDefault(desc, 2) || value.httpStatus != "") {
            encoder2.encodeStringElement(desc, 2, value.httpStatus)
        }
        // A null list is written only when the format asks for defaults.
        if (encoder2.shouldEncodeElementDefault(desc, 3) || value.fieldValidationErrors != null) {
            encoder2.encodeNullableSerializableElement(desc, 3, self[3]!!.value, value.fieldValidationErrors)
        }
        encoder2.endStructure(desc)
    }
}
