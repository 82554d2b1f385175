package app.logs

import androidx.compose.runtime.mutableStateOf
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.background.ReferenceAdapter
import app.data.AppodealProviderService
import screens.LoadLogsCoroutine
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope

class LogListViewModel(
    private val repository: AppodealProviderService,
    loadLogs: LoadLogsCoroutine,
    private val dataSource: ReferenceAdapter
) : ScreenModel {

    val debugEnabled = mutableStateOf(false)
    /**
     * Writing the filter reloads nothing by itself. Callers must refresh the pager so a new paging
     * source reads the new value.
     */
    val filter = mutableStateOf(LogFilterUi("", ""))

    // The paging source that the pager made last; refresh invalidates it.
    private var source: PagingSource<Int, LogItemUi>? = null

    // A new paging source is created on every refresh, so it picks up the current filter.
    val logItems = Pager(
        config = PagingConfig(pageSize = 25),
        pagingSourceFactory = { loadLogs(filter.value).also { source = it } }
    ).flow.cachedIn(screenModelScope)

    /** Reloads the list from the store, with the current filter. */
    fun refresh() {
        source?.invalidate()
    }

    /** Deletes every stored line (the log DAO's clear, ReferenceAdapter kind 7), then reloads. */
    @Suppress("UNCHECKED_CAST")
    suspend fun clearAll() {
        (dataSource as suspend () -> Any?).invoke()
        refresh()
    }
}
