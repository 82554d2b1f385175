// Stands in for kotlin-reflect's TypedArrayValue constant (renamed constants.TypedArrayValue).
package constants

class TypedArrayValue(@JvmField val value: List<*>, @JvmField val type: Any?)
