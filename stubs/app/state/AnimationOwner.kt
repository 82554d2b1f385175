// Stands in for Material 3's anchored-draggable state holder under the renamed name
// app.state.AnimationOwner: its draggable state with the current offset (NaN before the first
// layout).
package app.state

open class AnimationOwner {
    val draggableState = DraggableState()

    class DraggableState {
        var offset = Float.NaN

        fun currentOffset(): Float = offset
    }
}
