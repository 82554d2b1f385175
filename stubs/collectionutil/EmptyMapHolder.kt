// kotlin-stdlib's EmptyMap under the renamed name collectionutil.EmptyMapHolder.
package collectionutil

object EmptyMapHolder {
    @JvmField
    val instance: Map<String, Int> = emptyMap()
}
