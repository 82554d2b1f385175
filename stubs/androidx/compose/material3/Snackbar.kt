// Stand-in for Compose Material 3 snackbars (androidx.compose.material3): the host state queues
// the snackbars that showSnackbar asks for; each waits until it is dismissed or its time is up.
package androidx.compose.material3

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

enum class SnackbarDuration { Short, Long, Indefinite }

enum class SnackbarResult { Dismissed, ActionPerformed }

interface SnackbarVisuals {
    val message: String
    val actionLabel: String?
    val withDismissAction: Boolean
    val duration: SnackbarDuration
}

interface SnackbarData {
    val visuals: SnackbarVisuals
    fun performAction()
    fun dismiss()
}

class SnackbarHostState {
    private val mutex = Mutex()
    private val current = mutableStateOf<SnackbarData?>(null)

    val currentSnackbarData: SnackbarData? get() = current.value

    suspend fun showSnackbar(visuals: SnackbarVisuals): SnackbarResult = mutex.withLock {
        val result = CompletableDeferred<SnackbarResult>()
        current.value = object : SnackbarData {
            override val visuals = visuals
            override fun performAction() { result.complete(SnackbarResult.ActionPerformed) }
            override fun dismiss() { result.complete(SnackbarResult.Dismissed) }
        }
        try {
            val millis = when (visuals.duration) {
                SnackbarDuration.Short -> 4000L
                SnackbarDuration.Long -> 10000L
                SnackbarDuration.Indefinite -> Long.MAX_VALUE
            }
            // The timeout runs here whether or not a SnackbarHost shows the snackbar; in Material
            // 3 the host times it out, so there showSnackbar waits until dismissed when no host is
            // up.
            withTimeoutOrNull(millis) { result.await() } ?: SnackbarResult.Dismissed
        } finally {
            current.value = null
        }
    }
}

object SnackbarDefaults {
    /**
     * Fixed colours and a square shape here, where Material 3 takes them from the theme.
     */
    val color: Color get() = Color(0xFF313033)
    val contentColor: Color get() = Color(0xFFF4EFF4)
    val shape: Shape get() = RectangleShape
}

/** Shows the host state's current snackbar through [snackbar], nothing while none is up. */
fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier, snackbar: (SnackbarData) -> Unit) =
    Box(modifier) { hostState.currentSnackbarData?.let(snackbar) }
