// kotlin-stdlib's collection helpers under the renamed name collectionutil.CollectionOps:
// concat is Collection.plus(Iterable), soleElement is singleOrNull.
package collectionutil

object CollectionOps {
    @JvmStatic
    fun concat(first: Collection<*>, second: Iterable<*>): List<Any?> = first + second

    @JvmStatic
    fun soleElement(list: List<*>): Any? = list.singleOrNull()
}
