// Stands in for SnackbarHost of the first commit's app/messages/SnackbarComposables.kt (src/pending:
// it needs the snackbar controller and palette classes that the build lacks) under the compiled
// name that DefinitionLambda kind 11 calls, until that file comes in (GUIDE decision 11): each
// message of MessageSender's events replaces the snackbar on screen.
package app.messages

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object SnackbarComposables {
    @JvmStatic
    fun attachHost(hostState: SnackbarHostState, scope: CoroutineScope, composer: Any?, changed: Int) {
        LaunchedEffect(hostState) {
            MessageSender.emitter.collect { config ->
                hostState.currentSnackbarData?.dismiss()
                scope.launch {
                    hostState.showSnackbar(CustomSnackbarVisuals(config.message, null, config.duration, config.withDismissAction, config.leftIconAction))
                }
            }
        }
    }
}
