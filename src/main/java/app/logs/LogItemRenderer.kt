/*
 * Shows the paged log list with the filter bar pinned beneath it. Rows come from
 * viewModel.logItems through collectAsLazyPagingItems. A tap on a row's tag or level rewrites
 * viewModel.filter and then refreshes the pager, which makes the view model build a new paging
 * source that reads the new filter. Nothing is drawn while the refresh load is running or has
 * failed.
 */
package app.logs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.theme.SpacingTheme
import app.ui.components.ItemDivider

@Composable
fun LogsScreen(
    viewModel: LogListViewModel,
    enableDebugLogSeverity: MutableState<Boolean>,
    onForceDebugLog: (Boolean) -> Unit,
    onClearAll: () -> Unit
) {
    val filter = viewModel.filter
    val logPager = viewModel.logItems.collectAsLazyPagingItems()

    // Only the refresh state is checked, so loading later pages never hides the list, but every
    // filter change blanks the screen until the reload finishes.
    when (logPager.loadState.refresh) {
        LoadState.Loading -> {}
        is LoadState.Error -> {}
        else -> {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // One state serves all rows and is kept while the column stays in composition.
                val showFullDate = remember { mutableStateOf(false) }
                // weight(1f) gives the list the height left over after the bar, which keeps the
                // bar at the bottom.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    items(count = logPager.itemCount) { index ->
                        val item = logPager[index]!!
                        // Tapping a tag or level sets it as the filter, tapping again clears it.
                        LogItem(
                            item = item,
                            showFullDate = showFullDate,
                            onTagClick = remember(filter, logPager) {
                                { tag: String ->
                                    filter.value = if (filter.value.tag.isBlank()) {
                                        filter.value.copy(tag = tag)
                                    } else {
                                        // Any non-blank tag is cleared, even when a different tag
                                        // was tapped: with tag Net set, tapping Db gives an empty
                                        // tag, not Db.
                                        filter.value.copy(tag = "")
                                    }
                                    // The refresh is what applies the change, since filter.value
                                    // is only read when the pager asks the view model for a new
                                    // paging source.
                                    logPager.refresh()
                                }
                            },
                            onLogLevelClick = remember(filter, logPager) {
                                { logLevel: String ->
                                    filter.value = if (filter.value.logLevel.isBlank()) {
                                        filter.value.copy(logLevel = logLevel)
                                    } else {
                                        filter.value.copy(logLevel = "")
                                    }
                                    logPager.refresh()
                                }
                            }
                        )
                        ItemDivider()
                    }
                }
                Surface(shadowElevation = SpacingTheme.spacing.paddingXSmall) {
                    LogFilterBar(logPager, onClearAll, enableDebugLogSeverity, onForceDebugLog)
                }
            }
        }
    }
}
