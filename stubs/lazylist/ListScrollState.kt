// Stand-in for Compose's LazyListState under its renamed name: its scroll position, prefetch state
// and remeasurement.
package lazylist

class ListScrollState {
    val scrollPosition = Position()
    val prefetchState = Prefetch()
    var remeasurement: Remeasurement? = null

    class Position {
        var index = 0
        var scrollOffset = 0
        var lastKnownFirstItemKey: Any? = null

        fun requestPosition(index: Int, scrollOffset: Int) {
            this.index = index
            this.scrollOffset = scrollOffset
        }
    }

    class Prefetch {
        @JvmField var b: Any? = null
        var cancelled = 0
        fun d() {
            cancelled++
        }
    }

    fun interface Remeasurement {
        fun forceRemeasure()
    }
}
