/*
 * Exposes a ByteArray as a Collection of UByte, and membership tests compare the raw signed bytes
 * directly.
 */
package app.util.types

@JvmInline
@Suppress("OVERRIDE_BY_INLINE", "NOTHING_TO_INLINE")
value class UByteArray(private val storage: ByteArray) : Collection<UByte> {
    override val size: Int get() = storage.size
    override fun contains(element: UByte): Boolean = storage.contains(element.data)
    override fun containsAll(elements: Collection<UByte>): Boolean =
        (elements as Collection<*>).all { it is UByte && storage.contains(it.data) }
    override fun isEmpty(): Boolean = size == 0
    /**
     * Wraps every byte into a new list before returning its iterator, which costs O(size) on each
     * call.
     */
    override fun iterator(): Iterator<UByte> = storage.map { UByte(it) }.iterator()
}
