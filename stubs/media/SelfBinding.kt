package media

/**
 * Stands in for an SDK's binder that hands back the object it wraps, under its renamed name.
 */
class SelfBinding(@JvmField val target: Any)
