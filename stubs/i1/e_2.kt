// Compose runtime's MutableVector under its renamed name i1.e_2: b adds, pop takes the last.
package i1

class e_2<T>(initial: Array<T?>) {
    private val items = ArrayList<T>(initial.size)

    fun b(element: T): Boolean = items.add(element)

    fun pop(): T? = if (items.isEmpty()) null else items.removeAt(items.size - 1)
}
