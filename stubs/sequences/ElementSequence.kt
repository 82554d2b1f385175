// Stands in for a renamed library sequence of elements (a JSON array's items).
package sequences

class ElementSequence(private val elements: List<Any?>) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = elements.iterator()
}
