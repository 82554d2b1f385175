package formats

/**
 * Stands in for Media3's Format.
 */
class FormatEntry(@JvmField val id: String?)
