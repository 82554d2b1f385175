// Stands in for the home screen's compiled snackbar-content lambda (`messageContent`, which shows
// SnackbarContent of the first commit's app/messages/SnackbarComposables.kt, still in src/pending)
// that DefinitionLambda kind 11 hands the snackbar host: the snackbar's message as a text, until
// that file comes in (GUIDE decision 11).
package app.home

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text

val messageContent: (SnackbarData) -> Unit = { data -> Text(data.visuals.message) }
