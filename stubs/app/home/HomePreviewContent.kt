// The home screen's compiled snackbar-content lambda (`messageContent`) that DefinitionLambda kind
// 11 hands the snackbar host: SnackbarContent of the first commit's app/messages/SnackbarComposables.kt.
package app.home

import androidx.compose.material3.SnackbarData
import app.messages.SnackbarContent

val messageContent: (SnackbarData) -> Unit = { data -> SnackbarContent(data) }
