// Stands in for Compose UI's PointerInputChange (one pointer's state now and at the previous
// event, and whether a handler consumed it), its PointerId, and the change helpers that callers use.
package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Offset

data class PointerId(val value: Long)

class PointerInputChange(
    val id: PointerId,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    val previousPosition: Offset,
    val previousPressed: Boolean,
    val type: PointerType = PointerType.Touch,
) {
    var isConsumed: Boolean = false
        private set

    fun consume() {
        isConsumed = true
    }
}

fun PointerInputChange.changedToDownIgnoreConsumed(): Boolean = !previousPressed && pressed

fun PointerInputChange.changedToUp(): Boolean = !isConsumed && previousPressed && !pressed

fun PointerInputChange.positionChange(): Offset = position - previousPosition
