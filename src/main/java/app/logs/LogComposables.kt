/*
 * Draws one log entry as a header row of level, tag and time above the log text. The level picks
 * the header colour from the Material colour scheme, and the time is shortened unless the caller's
 * showFullDate state is set. Taps on the level and the tag go back to the caller through
 * onLogLevelClick and onTagClick. A tap on the time flips showFullDate itself; LogsScreen passes
 * one such state to every row, so the flip changes all rows at once.
 */
package app.logs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.theme.SpacingTheme

private val ErrorLogColor = Color(0xFFF44336)
private val WarningLogColor = Color(0xFFB4B400)
private val InfoLogColor = Color(0xFF96AF00)
private val DebugLogColor = Color(0xFF008D8E)

@Composable
fun LogItem(
    item: LogItemUi,
    showFullDate: MutableState<Boolean>,
    onTagClick: (String) -> Unit,
    onLogLevelClick: (String) -> Unit
) {
    val typography = MaterialTheme.typography
    val selectedLevelDebug = item.logLevel
    // Only the exact strings I, D, W and E get a scheme colour; any other level, including lower
    // case or empty, keeps the body text colour.
    val debugColor = when (selectedLevelDebug) {
        "I" -> MaterialTheme.colorScheme.primary
        "D" -> MaterialTheme.colorScheme.secondary
        "W" -> MaterialTheme.colorScheme.tertiary
        "E" -> MaterialTheme.colorScheme.error
        else -> typography.bodySmall.color
    }
    val headerStyle = typography.bodySmall.copy(color = debugColor, fontWeight = FontWeight.Bold)
    // Without the full date only the part from the time separator on is shown.
    val createdAt = remember(showFullDate.value, item.createdAt) {
        if (!showFullDate.value) {
            // The substring starts at the T itself, so if T sits at index 10 the shown text is the
            // T and everything after it; remember recomputes this only when the flag or the
            // timestamp changes.
            item.createdAt.substring(item.createdAt.indexOf("T")).trim()
        } else {
            item.createdAt
        }
    }
    Column(
        modifier = Modifier.padding(
            horizontal = SpacingTheme.spacing.paddingLarge,
            vertical = SpacingTheme.spacing.paddingSmall
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(SpacingTheme.spacing.paddingXSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "[$selectedLevelDebug] ",
                modifier = Modifier.clickable { onLogLevelClick(item.logLevel) },
                style = headerStyle
            )
            Text(
                text = "[${item.tag}] ",
                modifier = Modifier.clickable { onTagClick(item.tag) },
                style = headerStyle
            )
            // Writes the shared state directly instead of calling back, so every row that reads it
            // recomposes.
            Text(
                text = createdAt,
                modifier = Modifier.clickable { showFullDate.value = !showFullDate.value },
                style = headerStyle
            )
        }
        Text(
            text = item.logText,
            style = typography.bodySmall
        )
    }
}
