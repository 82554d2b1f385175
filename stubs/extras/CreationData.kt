package extras

/**
 * Stands in for androidx's CreationExtras: values by key.
 */
open class CreationData {
  @JvmField val values = LinkedHashMap<Any, Any?>()
}
