// Compose foundation's LazyListState under the renamed name app.lazylayout.ListState: its scroll
// position, whose nearestRange holds the indexes near the first visible item.
package app.lazylayout

class ListState(range: IntRange) {
    @JvmField
    val scrollPosition = ScrollPosition(range)

    class ScrollPosition(range: IntRange) {
        @JvmField
        val nearestRange = app.runtime.ComputedValue<Any?>(range)
    }
}
