// A renamed Material3 suspend lambda d1.d4_2, with the bodies that the app's code launches: kind 9,
// which the snackbar host's event collector launches (show the event on the host state as
// CustomSnackbarVisuals), and kind 18, the navigator content's handling of a navigation event
// (GridItemContentLambda branch 2: open the event's screen, and the event is done).
package d1

import app.messages.CustomSnackbarVisuals
import app.messages.SnackbarVisualsConfig
import cafe.adriel.voyager.navigator.Navigator
import kotlin.coroutines.Continuation

class d4_2(
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        if (kind == 18) {
            val event = second as ng.b_2
            (first as Navigator).push(event.screen)
            cg.d_2.c.compareAndSet(event, null)
            return Unit
        }
        val handler = first as i4_2
        val event = second as SnackbarVisualsConfig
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
