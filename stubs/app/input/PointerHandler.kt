// Compose UI's AwaitPointerEventScope under the renamed name app.input.PointerHandler: its state's
// last event, and awaitEvent, the next event in a pass (the Compose stand-in has no pointer events,
// so none comes).
package app.input

import kotlinx.coroutines.awaitCancellation

class PointerHandler {
    @JvmField
    val pointerState = PointerState()

    suspend fun awaitEvent(pass: Social): Event = awaitCancellation()

    class PointerState {
        @JvmField
        var lastEvent = Event(emptyList())
    }

    class Event(@JvmField val changes: List<Change>)

    class Change(@JvmField val pressed: Boolean)
}
