package holders

/**
 * Stands in for a renamed holder of one value.
 */
class StateHolder(@JvmField val value: Any)
