/*
 * Draws the bar under the log list, with a debug switch, a force-log button and a clear button.
 * The switch only edits enableDebugLogSeverity. The add button reads that state at tap time and
 * hands it to onForceDebugLog, so it sends whatever the switch shows at that moment.
 */
package app.logs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.theme.SpacingTheme

@Composable
internal fun LogFilterBar(
    logPager: LazyPagingItems<LogItemUi>,
    onClearAll: () -> Unit,
    enableDebugLogSeverity: MutableState<Boolean>,
    onForceDebugLog: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(SpacingTheme.spacing.paddingXSmall)
    ) {
        Switch(
            checked = enableDebugLogSeverity.value,
            onCheckedChange = { enableDebugLogSeverity.value = it }
        )

        IconButton(onClick = { onForceDebugLog(enableDebugLogSeverity.value) }) {
            Icon(imageVector = Icons.Default.Add, contentDescription = "Force Debug Log")
        }

        // Clearing runs first and the pager refresh second, so the reload asks for a fresh paging
        // source after the caller's clear has been started.
        IconButton(
            onClick = {
                onClearAll()
                logPager.refresh()
            }
        ) {
            Icon(imageVector = Icons.Default.Clear, contentDescription = "Clear")
        }
    }
}
