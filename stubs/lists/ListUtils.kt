// Stands in for kotlin-reflect's compact() (renamed lists.ListUtils): a list trimmed to its size.
package lists

object ListUtils {
    @JvmStatic
    fun <T> compact(list: ArrayList<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list.apply { trimToSize() }
    }
}
