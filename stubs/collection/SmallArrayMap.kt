package collection

/**
 * Stands in for androidx.collection's SimpleArrayMap.
 */
class SmallArrayMap<K, V>(capacity: Int) : HashMap<K, V>(capacity)
