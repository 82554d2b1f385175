// Stands in for Paging's LoadState.NotLoading under its renamed name f8.x_2: c is NotLoading.Incomplete.
package f8

class x_2(endOfPaginationReached: Boolean) : y_2(endOfPaginationReached) {
    companion object {
        @JvmField
        val c = x_2(false)
    }
}
