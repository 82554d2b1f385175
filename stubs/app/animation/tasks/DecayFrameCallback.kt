// Compose foundation's anchored fling frame (kind 2) under the renamed name
// app.animation.tasks.DecayFrameCallback: each frame drags to the decayed value, stopping at the target.
package app.animation.tasks

import app.ads.coroutines.DragScope
import app.animation.Animations
import kotlin.jvm.internal.Ref

class DecayFrameCallback(
    private val target: Float,
    private val previous: Ref.FloatRef,
    private val scope: DragScope,
    private val lastVelocity: Ref.FloatRef,
    private val kind: Int
) : Function1<Animations.State, Unit> {
    override fun invoke(state: Animations.State) {
        val passed = if (target >= previous.element) state.value >= target else state.value <= target
        val value = if (passed) target else state.value
        scope.dragTo(value, state.velocity)
        previous.element = value
        lastVelocity.element = state.velocity
    }
}
