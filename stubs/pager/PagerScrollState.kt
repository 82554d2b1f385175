// Stand-in for Compose's PagerState under its renamed name: its current page.
package pager

class PagerScrollState {
    var currentPage = 0
    var currentPageOffset = 0

    suspend fun scrollToPosition(page: Int, offset: Int) {
        currentPage = page
        currentPageOffset = offset
    }
}
