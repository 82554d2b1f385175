package names

/**
 * Stands in for kotlin-reflect's Name: a simple identifier.
 */
data class NameIdentifier(@JvmField val name: String)
