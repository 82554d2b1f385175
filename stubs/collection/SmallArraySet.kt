package collection

/**
 * Stands in for androidx.collection's ArraySet.
 */
class SmallArraySet<E>(capacity: Int) : LinkedHashSet<E>(capacity)
