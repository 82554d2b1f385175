/*
 * Loads log entries one page at a time for a paging flow. Each call takes the requested page
 * number and fetches up to 40 entries at the matching offset, using the filter's value at that
 * moment. It returns a result whose keys point to neighbouring pages, or a PageError if loading
 * throws.
 */
package app.logs

import app.paging.cache.PageCache
import app.paging.flow.PageError
import app.paging.flow.PageKeyProvider
import app.paging.flow.PageResult
import app.state.MutableValueState
import screens.LoadLogsCoroutine

private const val PAGE_SIZE = 40

internal class PageLoader(
    private val client: LoadLogsCoroutine,
    private val logFilter: MutableValueState<LogFilter>
) {
    val cache = PageCache<Int, LogEntry>()

    suspend fun loadPage(pageKeys: PageKeyProvider<Int>): PageResult<Int, LogEntry> {
        return try {

            // A missing key means the first page.
            val pageNumber = pageKeys.currentPage() ?: 1
            // Page 3 gives offset (3 - 1) × 40 = 80; page 1 maps to 0, which the general formula
            // would also give.
            val offset: Int = if (pageNumber == 1) 0 else (pageNumber - 1) * PAGE_SIZE
            val oldColumnsList =
                client.loadLogs(PAGE_SIZE, offset, logFilter.value)

            // An empty page means there is nothing further to load
            PageResult(
                data = oldColumnsList,
                prevKey = if (pageNumber == 1) null else pageNumber - 1,
                nextKey = pageNumber + 1
            ).takeIf { oldColumnsList.isNotEmpty() } ?: PageResult(
                data = oldColumnsList,
                prevKey = if (pageNumber == 1) null else pageNumber - 1,
                nextKey = null
            )
        } catch (e: Exception) {
            // Errors are returned as a value rather than thrown, so callers handle PageError
            // alongside PageResult.
            PageError<Int>(e)
        }
    }
}
