/*
 * Holds the presented item counts for the prepend and append sides plus the placeholder counts
 * around them. Instances compare by all four values.
 */
package app.paging.flow

import app.paging.flow.LoadType.APPEND
import app.paging.flow.LoadType.PREPEND
import app.paging.flow.LoadType.REFRESH

/**
 * Counts of presented prepend and append items and of the placeholders before and after them.
 */
internal abstract class PresentedItems(
    val prependPresented: Int,
    val appendPresented: Int,
    val placeholdersBefore: Int,
    val placeholdersAfter: Int
) {
    /**
     * Presented item count for [loadType]; [REFRESH] is rejected.
     */
    fun presentedItemsFor(loadType: LoadType) = when (loadType) {
        // REFRESH has no side of its own, so asking for it throws IllegalArgumentException.
        REFRESH -> throw IllegalArgumentException(
            "Cannot get presentedItems for loadType: $loadType"
        )
        PREPEND -> prependPresented
        APPEND -> appendPresented
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Compares all four counts. Because the check is `is PresentedItems`, instances of
        // different subclasses with the same counts are equal.
        return other is PresentedItems &&
                prependPresented == other.prependPresented &&
                appendPresented == other.appendPresented &&
                placeholdersBefore == other.placeholdersBefore &&
                placeholdersAfter == other.placeholdersAfter
    }

    /**
     * Adds the four hashes together, so counts swapped between fields hash alike: (1, 2, 0, 0) and
     * (2, 1, 0, 0) both give 3. equals still tells such instances apart.
     */
    override fun hashCode(): Int {
        var result = prependPresented.hashCode()
        result = appendPresented.hashCode() + result
        result = placeholdersBefore.hashCode() + result
        result = placeholdersAfter.hashCode() + result
        return result
    }
}
