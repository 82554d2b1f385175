/*
 * Exposes an IntArray as a Collection of UInt, and contains compares the raw ints, so membership
 * ignores signedness.
 */
package app.util.types

@JvmInline
@Suppress("OVERRIDE_BY_INLINE", "NOTHING_TO_INLINE")
value class UIntArray(private val storage: IntArray) : Collection<UInt> {
    override val size: Int get() = storage.size
    override fun contains(element: UInt): Boolean = storage.contains(element.data)
    override fun containsAll(elements: Collection<UInt>): Boolean =
        (elements as Collection<*>).all { it is UInt && storage.contains(it.data) }
    override fun isEmpty(): Boolean = size == 0
    /**
     * Wraps every int into a new list before returning its iterator, which costs O(size) on each
     * call.
     */
    override fun iterator(): Iterator<UInt> = storage.map { UInt(it) }.iterator()

}
