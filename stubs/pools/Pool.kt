// Stands in for a renamed library's object pool (c_2 tag 5 keeps two): it hands back released
// objects first.
package pools

class Pool {
    private val free = ArrayDeque<Any>()

    fun acquire(): Any? = free.removeLastOrNull()

    fun release(item: Any) = free.addLast(item)
}
