package app.proxy.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Run when the system apps are shown (kind 0): the grid scrolls to the show-system toggle, which
 * follows the mode tabs, the header and the user apps.
 */
class GridScrollTask(
    private val scope: CoroutineScope,
    private val gridState: i0.v_2,
    private val userApps: List<*>,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        gridState.firstVisibleItemIndex = userApps.size + 2
    }
}
