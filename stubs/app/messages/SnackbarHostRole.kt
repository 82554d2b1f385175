// The compiled names under which DefinitionLambda kind 11 calls SnackbarHost of the first commit's
// app/messages/SnackbarComposables.kt (src/main): the file's facade as its compiled callers name it.
package app.messages

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

object SnackbarComposables {
    @JvmStatic
    fun attachHost(hostState: SnackbarHostState, scope: CoroutineScope, composer: Any?, changed: Int) = SnackbarHost(hostState, scope)

    @JvmStatic
    fun SnackbarContent(data: androidx.compose.material3.SnackbarData, composer: Any?, changed: Int) = app.messages.SnackbarContent(data)
}
