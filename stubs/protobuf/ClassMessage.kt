package protobuf

/**
 * Stands in for kotlin-reflect's ProtoBuf.Class: the name index of the class's qualified name.
 */
class ClassMessage(@JvmField val fqNameIndex: Int)
