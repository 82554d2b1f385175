package app.util2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * The app's alert dialog with a title and content only (no icon or buttons), as the country list
 * shows it; it is the compiled dialog of app.ui4 with its defaults. The Compose stand-in lays
 * content out with its own padding, so contentPadding is not applied.
 */
@Composable
fun showAlertDialog(
    title: String?,
    content: @Composable () -> Unit,
    contentPadding: PaddingValues,
    onDismissRequest: () -> Unit,
) = app.ui4.showAlertDialog(title, { _, _ -> content() }, null, null, null, onDismissRequest, g1.s_2(), 0, 0)
