package j0

/**
 * Stands in for the renamed Compose lazy-list state `j0.o0_2` that the top-level
 * `awaitQueue(call, index)` in app/selfip/GeoFetchContinuation.kt names (GUIDE decision 2): its
 * scroll position [q], moved to an item index by `a`.
 */
class o0_2 {
    @JvmField val q = ScrollPosition()

    class ScrollPosition {
        @Volatile var index = 0
            private set

        suspend fun a(index: Int) {
            this.index = index
        }
    }
}
