package app.messages

import androidx.compose.material3.SnackbarDuration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Stand-in for the first commit's app/messages/MessageSender (src/pending/java), which needs the
 * compiled-form channel, flow and continuation types that the build lacks: it holds the
 * showMessage role that the home's connect calls, until that class comes in. A message goes to
 * the snackbar events as the first commit's does (short, with a dismiss action).
 */
object MessageSender {
    val events = Channel<SnackbarVisualsConfig>(Channel.BUFFERED)
    val emitter = events.receiveAsFlow()

    suspend fun showMessage(str: String) = events.send(SnackbarVisualsConfig(str, SnackbarDuration.Short, true))
}
