// Compose foundation's NearestRangeKeyIndexMap under its renamed name: the index of each key of the
// content in the range.
package androidx.compose.foundation.lazy.layout

import app.lazylayout.ItemContent

class e_2(range: IntRange, content: ItemContent) {
    /** From the nearest-range state, as the lazy list's item provider makes it. */
    constructor(range: app.flow.StateFlowHolder, content: ItemContent) : this(range.value, content)

    private val indexes = HashMap<Any, Int>()

    init {
        for (index in range) if (index in content.keys.indices) indexes[content.keys[index]] = index
    }

    fun getIndex(key: Any): Int = indexes[key] ?: -1
}
