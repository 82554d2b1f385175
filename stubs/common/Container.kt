package common

/**
 * Stands in for an ad SDK's value wrapper.
 */
class Container(@JvmField val value: Any?)
