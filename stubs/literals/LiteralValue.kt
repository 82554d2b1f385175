package literals

/**
 * Stands in for kotlin-reflect's constant value of an annotation argument (a class literal).
 */
data class LiteralValue(@JvmField val value: Any?)
