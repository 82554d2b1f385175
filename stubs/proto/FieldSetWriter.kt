// Stands in for protobuf's FieldSet element writer under its renamed name: one value in its
// type's wire form.
package proto

import cursor.BoundaryCursor

object FieldSetWriter {
    /**
     * ENUM accepts only a Number and BYTES only a ByteArray here, whereas protobuf also takes an
     * enum constant (writing its number) and a ByteString.
     */
    fun writeElement(output: BoundaryCursor, type: FieldType, value: Any?) {
        when (type) {
            FieldType.DOUBLE -> output.writeFixed((value as Double).toRawBits(), 8)
            FieldType.FLOAT -> output.writeFixed((value as Float).toRawBits().toLong(), 4)
            FieldType.FIXED64, FieldType.SFIXED64 -> output.writeFixed((value as Number).toLong(), 8)
            FieldType.FIXED32, FieldType.SFIXED32 -> output.writeFixed((value as Number).toLong(), 4)
            FieldType.BOOL -> output.writeVarint(if (value as Boolean) 1 else 0)
            FieldType.SINT32, FieldType.SINT64 -> (value as Number).toLong().let { output.writeVarint((it shl 1) xor (it shr 63)) }
            FieldType.STRING -> output.writeBytes((value as String).toByteArray())
            FieldType.BYTES -> output.writeBytes(value as ByteArray)
            FieldType.MESSAGE -> output.writeBytes(BoundaryCursor().also { (value as ProtoMessage).writeTo(it) }.output.toByteArray())
            FieldType.GROUP -> (value as ProtoMessage).writeTo(output)
            else -> output.writeVarint((value as Number).toLong())
        }
    }
}
