// Material 3's Text, SnackbarHostState and SnackbarHost under the renamed compiled-form names that
// app/coroutines/DefinitionLambda's composable bodies call (the Compose stand-in behind them).
package app.widgets

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text

typealias MessageHostState = androidx.compose.material3.SnackbarHostState

object Labels {
    /** Text in compiled form: only the text is shown; the other arguments are the defaults. */
    @JvmStatic
    fun label(text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
              textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
              onTextLayout: Any?, style: Any?, composer: Any?, changed: Int, changed1: Int, defaults: Int) {
        Text(text)
    }
}

object MessageHostViews {
    /** SnackbarHost in compiled form: the host's current snackbar, shown through [content]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun messageHost(hostState: MessageHostState, modifier: Any?, content: Any?, composer: Any?, changed: Int) {
        val data = hostState.currentSnackbarData ?: return
        (content as (SnackbarData) -> Unit).invoke(data)
    }
}
