// Stands in for Compose foundation's AnchoredDragScope under the renamed name drag.AnimationScope:
// it moves the dragged offset.
package drag

fun interface AnimationScope {
    fun dragTo(newOffset: Float, lastKnownVelocity: Float)
}
