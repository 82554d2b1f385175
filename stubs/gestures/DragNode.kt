// Stands in for Compose's draggable node under the renamed name that app/background/TaskCoroutine
// (kind 1) hands the end-of-drag velocity to: handleVelocity runs the node's onDragStopped.
package gestures

class DragNode(val orientation: Orientation, private val reversed: Boolean, val onDragStopped: (Float) -> Unit) {
    fun isReversed(): Boolean = reversed

    companion object {
        fun handleVelocity(node: DragNode, velocity: Float) = node.onDragStopped(velocity)
    }
}
