package viewmodel

/**
 * Stands in for androidx's ViewModelStore.
 */
class ViewModelCache {
  @JvmField val entries = LinkedHashMap<String, StoredViewModel>()
}
