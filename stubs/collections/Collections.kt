// Stands in for the renamed kotlin-stdlib collection helpers (the shared empty list and
// collectionSizeOrDefault) that reflection internals call.
package collections

object EmptyLists {
    @JvmField
    val EMPTY: List<Any?> = emptyList()
}

object CollectionUtils {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
