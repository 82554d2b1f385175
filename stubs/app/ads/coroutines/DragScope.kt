// Compose foundation's AnchoredDragScope under the renamed name that FlingAnimation names: dragTo
// moves the offset, with the velocity it was last known to move at.
package app.ads.coroutines

fun interface DragScope {
    fun dragTo(newOffset: Float, lastKnownVelocity: Float)
}
