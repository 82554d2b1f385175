// kotlin's EmptyList under the renamed name listutils.CollectionUtils.Empty.
package listutils

object CollectionUtils {
    @JvmField
    val Empty: List<Nothing> = emptyList()
}
