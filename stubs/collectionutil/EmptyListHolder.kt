// kotlin-stdlib's EmptyList under the renamed name collectionutil.EmptyListHolder.
package collectionutil

object EmptyListHolder {
    @JvmField
    val instance: List<Any?> = emptyList()
}
