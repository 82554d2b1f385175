// A renamed Material3 suspend lambda d1.d4_2, with the body (kind 9) that the snackbar host's
// event collector launches: show the event on the host state as CustomSnackbarVisuals.
package d1

import app.messages.CustomSnackbarVisuals
import app.messages.SnackbarVisualsConfig
import kotlin.coroutines.Continuation

class d4_2(
    private val handler: i4_2,
    private val event: SnackbarVisualsConfig,
    completion: Continuation<*>?,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Any = {
            handler.showSnackbar(
                CustomSnackbarVisuals(
                    message = event.message,
                    withDismissAction = event.withDismissAction,
                    duration = event.duration,
                    leftIconAction = event.leftIconAction,
                )
            )
        }
        return (body as Function1<Continuation<Any>, Any?>).invoke(continuation as Continuation<Any>)
    }
}
