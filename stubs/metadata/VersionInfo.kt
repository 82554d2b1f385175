package metadata

/**
 * Stands in for kotlin-reflect's metadata version.
 */
class VersionInfo(@JvmField val major: Int, @JvmField val minor: Int, @JvmField val patch: Int)
