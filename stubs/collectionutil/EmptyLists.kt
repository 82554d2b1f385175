package collectionutil

/**
 * Stands in for kotlin-stdlib's shared empty list under a second renamed name.
 */
object EmptyLists {
    @JvmField
    val EMPTY: List<Any?> = emptyList()
}
