package shared

/**
 * Stands in for a renamed library pair holder (an ad SDK's image spec; kotlin-reflect's name
 * resolver, whose first is the list of names).
 */
class DataHolder(@JvmField val first: Any?, @JvmField val second: Any? = null)
