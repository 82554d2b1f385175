/*
 * Holds a snackbar request: the message, the display duration, the close-icon flag and an optional
 * composable left icon.
 */
package app.messages

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable

data class SnackbarVisualsConfig(
    val message: String,
    val duration: SnackbarDuration,
    val withDismissAction: Boolean,
    val leftIconAction: (@Composable () -> Unit)? = null,
)
