// Stand-in for mode 7 of the merged app/init/ScreenContentLambda.kt (src/pending; its other modes
// are the home's and settings' compiled content and need Compose internals that the first commit
// lacks): the logs screen's top row. A refresh button (the Refresh icon of app/ui6/PreviewLambda
// kind 2) reloads the list ([source]'s refresh), "Enable debug logs" with a switch on [extra] hands
// the new value to [items], and a delete button (PreviewLambda's Delete icon) runs [action].
package app.init

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.logs.LogListViewModel

class ScreenContentLambda(val source: Any?, val action: Any?, val extra: Any?, val items: Any?, val mode: Int) :
    Function2<Any, Any, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any, changedArg: Any) {
        val onPick = source as LogListViewModel
        val onSave = action as () -> Unit
        val enabled = extra as MutableState<Boolean>
        val onToggle = items as (Boolean) -> Unit
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onPick::refresh) { Icon(Icons.Default.Refresh, contentDescription = null) }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("Enable debug logs")
                Switch(enabled.value, { checked -> enabled.value = checked; onToggle(checked) })
            }
            Spacer(Modifier.fillMaxWidth().weight(1f))
            IconButton(onClick = onSave) { Icon(Icons.Default.Delete, contentDescription = null) }
        }
    }
}
