// Stands in for protobuf's extension field descriptor under its renamed name.
package proto

class FieldDescriptor(val number: Int, val type: FieldType, val isRepeated: Boolean)
