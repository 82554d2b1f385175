package app.grid

/** Whether the grid has scrolled past its first items (kind 8): the list's sticky header shows then. */
class GridScrollCheck(private val gridState: i0.v_2, private val kind: Int) : Function0<Boolean> {
    override fun invoke(): Boolean = gridState.firstVisibleItemIndex > 1
}
