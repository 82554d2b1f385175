package viewmodel

/**
 * Stands in for androidx's ViewModel: its tags, and whether it was cleared.
 */
open class StoredViewModel {
  @JvmField val tags = HashMap<String, Any?>()
  @JvmField var cleared = false

  fun clear() {
    cleared = true
  }
}
