// Stands in for protobuf's GeneratedMessageLite.ExtendableMessage under its renamed name: its
// extensions, by field number.
package proto

abstract class ExtendableMessage : ProtoMessage {
    val extensions = Extensions()

    class Extensions {
        val fields: MutableMap<FieldDescriptor, Any?> = sortedMapOf(compareBy { it.number })
    }
}
