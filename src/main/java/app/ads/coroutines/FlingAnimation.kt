/*
 * Settles a dragged offset onto the position of `lastValue` after a release with a given velocity.
 * A NaN current offset counts as 0, and nothing happens when the target is NaN or equals the
 * start. When the velocity points toward the target and its decay projection reaches or passes it,
 * a decay animation drives the offset through DecayFrameCallback. Otherwise `a_2.a` runs with the
 * settle spec and `lastOffset` is reset to 0.
 */
package app.ads.coroutines

import androidx.compose.foundation.gestures.a_2
import app.animation.Animations
import app.animation.FlingDecay
import app.animation.SettleSpec
import app.animation.tasks.DecayFrameCallback
import kotlin.jvm.internal.Ref

class FlingAnimation(val scrollState: OffsetState, val velocity: Float,
                     val decayAnimation: SettleSpec, val lastOffset: Ref.FloatRef, val animationSpec: FlingDecay) {
    suspend operator fun invoke(pointerScope: DragScope, measureFn: Anchors, lastValue: Any?) {
        val target = measureFn.positionOf(lastValue)
        if (target.isNaN()) return
        val t = Ref.FloatRef()
        val start = if (scrollState.offset().isNaN()) 0f
                else scrollState.offset()
        t.element = start
        if (start == target) return
        // Example: start 0, target 100 and velocity -50 point away from the target, so the `a_2.a`
        // path runs; a velocity of 0 takes that path too.
        if (!((target - start) * velocity < 0f) && velocity != 0f) {
            val projected = Animations.targetValue(animationSpec, start, velocity)
            // Decay when the fling alone reaches the target, otherwise animate to it
            if (if (velocity > 0f) projected >= target else projected <= target) {
                val state = Animations.createState(28, t.element, velocity)
                Animations.animateDecay(state, animationSpec, false, DecayFrameCallback(target, t, pointerScope, lastOffset, 2))
            } else {
                a_2.a(scrollState, velocity, pointerScope, measureFn, lastValue, decayAnimation)
                lastOffset.element = 0f
            }
        } else {
            a_2.a(scrollState, velocity, pointerScope, measureFn, lastValue, decayAnimation)
            lastOffset.element = 0f
        }
    }
}
