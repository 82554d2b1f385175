package components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text

/** The app's dialog: [title], the [text] block and its two buttons. */
fun AppDialog(
    title: String,
    text: () -> Unit,
    confirmButton: () -> Unit,
    dismissButton: () -> Unit,
    onDismissRequest: () -> Unit,
) = AlertDialog(onDismissRequest, confirmButton, dismissButton = dismissButton, title = { Text(title) }, text = text)
