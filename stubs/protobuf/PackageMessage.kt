package protobuf

/**
 * Stands in for kotlin-reflect's ProtoBuf.PackageFragment: its classes.
 */
class PackageMessage(@JvmField val classList: List<ClassMessage>)
