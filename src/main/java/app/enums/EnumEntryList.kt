package app.enums

import java.io.Serializable

import kotlin.collections.AbstractList
import kotlin.enums.EnumEntries

/**
 * A list view over an array that holds the entries of an enum type.
 *
 * @param entries The entries of the enum class.
 */
internal class EnumEntryList<T : Enum<T>>(internal val entries: Array<T>) : AbstractList<T>(), Serializable {

    override val size: Int
        get() = entries.size

    /**
     * This assumes each entry sits at the index equal to its ordinal. An ordinal past the end,
     * such as 5 in a three-entry array, gives false.
     */
    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each constant appears at most once, so this always matches indexOf.
     */
    override fun lastIndexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }
}
