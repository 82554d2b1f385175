package descriptors

/**
 * Stands in for kotlin-reflect's ModuleDescriptor.
 */
class ModuleInfo(@JvmField val name: String)
