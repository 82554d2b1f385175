/*
 * Encodes and decodes FieldValidationErrorDTO as a three-element structure of field, rejectedValue
 * and errors, all required. serialize writes the elements in descriptor order. deserialize reads
 * them in whatever order the format reports, records each one in a bit mask, and leaves the
 * missing-field check to the DTO's mask-taking constructor. The list serializer at element 2 comes
 * from the DTO's shared lazy serializers array, so childSerializers and both directions use one
 * instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ads.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object FieldValidationErrorDTOSerializer : GeneratedSerializer<FieldValidationErrorDTO> {
     override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.vv.common.util.FieldValidationErrorDTO",
            FieldValidationErrorDTOSerializer,
            3).also {
            // The false flag marks each element as not optional, which is why the DTO constructor
            // demands all three mask bits.
            it.addElement("field", false)
            it.addElement("rejectedValue", false)
            it.addElement("errors", false)
        }
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, StringSerializer, FieldValidationErrorDTO.serializers[2]!!.value)
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): FieldValidationErrorDTO {
        val dec: CompositeDecoder = decoder.beginStructure(this.descriptor)
        val readFields = FieldValidationErrorDTO.serializers
        var index: Int
        var bitMask: Int = 0
        var local0: kotlin.String? = null
        var local1: kotlin.String? = null
        var local2: kotlin.collections.List<kotlin.String>? = null
        // decodeElementIndex may report indices in any order. A repeated index overwrites the
        // earlier value while its bit simply stays set.
        loop@ while (true) {
            index = dec.decodeElementIndex(this.descriptor)
            when (index) {
                // DECODE_DONE ends the structure. Any index above 2 throws UnknownFieldException
                // instead of being skipped.
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    local0 = dec.decodeStringElement(this.descriptor, 0)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    local1 = dec.decodeStringElement(this.descriptor, 1)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    // The previous list is passed back so a format that reports this element twice
                    // can build on the earlier value.
                    local2 = dec.decodeSerializableElement(this.descriptor, 2,
                        readFields[2]!!.value as KSerializer<kotlin.collections.List<kotlin.String>>, local2)
                    bitMask = bitMask or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the DTO is built, so a missing-field failure happens only
        // after the format has finished reading.
        dec.endStructure(this.descriptor)
        // Arguments follow the constructor's order, not element order: local2 is errors and local1
        // is rejectedValue. A mask below 7 makes the constructor throw.
        return FieldValidationErrorDTO(bitMask, local0, local2, local1)
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: FieldValidationErrorDTO): Unit {
        val output: CompositeEncoder = encoder.beginStructure(this.descriptor)
        val writeFields = FieldValidationErrorDTO.serializers
        output.encodeStringElement(this.descriptor, 0, value.field)
        output.encodeStringElement(this.descriptor, 1, value.rejectedValue)
        output.encodeSerializableElement(this.descriptor, 2,
            writeFields[2]!!.value as KSerializer<kotlin.collections.List<kotlin.String>>, value.errors)
        output.endStructure(this.descriptor)
    }
}
