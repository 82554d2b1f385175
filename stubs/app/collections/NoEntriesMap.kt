// kotlin's EmptyMap under the renamed name app.collections.NoEntriesMap.instance.
package app.collections

object NoEntriesMap {
    @JvmField
    val instance: Map<Any?, Any?> = emptyMap()
}
