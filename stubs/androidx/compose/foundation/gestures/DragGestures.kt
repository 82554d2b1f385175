// Stands in for Compose foundation's pointer gesture helpers that the app's text selection calls:
// awaitLongPressOrCancellation (the pointer's change once held past the long-press timeout, null
// when it goes up first) and drag (hands each move of the pointer on; true when it ends with a
// release, false when the pointer is gone).
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp

suspend fun AwaitPointerEventScope.awaitLongPressOrCancellation(pointerId: PointerId): PointerInputChange? {
    val down = currentEvent.changes.firstOrNull { it.id == pointerId } ?: return null
    while (true) {
        val change = awaitPointerEvent().changes.firstOrNull { it.id == pointerId } ?: return null
        if (!change.pressed) return null
        if (change.uptimeMillis - down.uptimeMillis >= viewConfiguration.longPressTimeoutMillis) return change
    }
}

suspend fun AwaitPointerEventScope.drag(pointerId: PointerId, onDrag: (PointerInputChange) -> Unit): Boolean {
    while (true) {
        val change = awaitPointerEvent().changes.firstOrNull { it.id == pointerId } ?: return false
        if (change.changedToUp()) return true
        if (change.position != change.previousPosition) onDrag(change)
    }
}
