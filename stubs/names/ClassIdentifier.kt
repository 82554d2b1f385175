package names

/**
 * Stands in for kotlin-reflect's ClassId: a class's qualified name.
 */
data class ClassIdentifier(@JvmField val name: String)
