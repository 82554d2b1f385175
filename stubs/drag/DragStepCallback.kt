// Stands in for the compiled step block of Compose foundation's anchored animateTo under the renamed
// name drag.DragStepCallback: each animation frame drags to the value and keeps it as the previous
// one.
package drag

import kotlin.jvm.internal.Ref

class DragStepCallback(
    private val scope: AnimationScope,
    private val previous: Ref.FloatRef,
    private val kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        scope.dragTo(value, velocity)
        previous.element = value
    }
}
