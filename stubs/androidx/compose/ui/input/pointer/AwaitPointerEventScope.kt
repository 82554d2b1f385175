// Stands in for Compose UI's AwaitPointerEventScope (the scope of a pointer-input block): the
// events that reach it, one at a time. The Compose stand-in delivers no pointer events itself.
package androidx.compose.ui.input.pointer

import androidx.compose.ui.platform.ViewConfiguration

interface AwaitPointerEventScope {
    /** The last event that reached the scope. */
    val currentEvent: PointerEvent

    val viewConfiguration: ViewConfiguration

    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent
}
