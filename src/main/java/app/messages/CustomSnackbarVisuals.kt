/*
 * Describes one snackbar as SnackbarVisuals and adds two optional composable icon slots, of which
 * SnackbarContent draws only the left one.
 */
package app.messages

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.Composable

data class CustomSnackbarVisuals(
    override val message: String,
    override val actionLabel: String? = null,
    override val duration: SnackbarDuration,
    override val withDismissAction: Boolean,
    val leftIconAction: (@Composable () -> Unit)? = null,
    val rightIconAction: (@Composable () -> Unit)? = null,
) : SnackbarVisuals
