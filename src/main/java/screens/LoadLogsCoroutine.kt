package screens

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.host.LitDao
import app.host.LogFilter
import app.logs.LogFilterUi
import app.logs.LogItemUi
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Loads the stored log lines for the logs screen: as a function it makes the paging source of one
 * filter; [loadLogs] reads one page of rows, newest first, from the log DAO.
 */
class LoadLogsCoroutine(private val litDao: LitDao) : (LogFilterUi) -> PagingSource<Int, LogItemUi> {

    suspend fun loadLogs(limit: Int, offset: Int, filter: LogFilter) = litDao.queryLits(limit, offset, filter)

    override fun invoke(filter: LogFilterUi): PagingSource<Int, LogItemUi> = object : PagingSource<Int, LogItemUi>() {
        // The key is the row offset; a refresh starts again from the newest line.
        override fun getRefreshKey(state: PagingState<Int, LogItemUi>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LogItemUi> = try {
            val offset = params.key ?: 0
            val rows = loadLogs(params.loadSize, offset, LogFilter(filter.tag, filter.logLevel)).map {
                // The row's time in ISO form (date "T" time), which the row cuts at the "T".
                val createdAt = LocalDateTime.ofInstant(Instant.ofEpochMilli(it.createdAt), ZoneId.systemDefault()).toString()
                LogItemUi(it.logText, it.logLevel, it.tag, createdAt)
            }
            LoadResult.Page(rows, if (offset == 0) null else maxOf(0, offset - params.loadSize),
                if (rows.size < params.loadSize) null else offset + rows.size)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
