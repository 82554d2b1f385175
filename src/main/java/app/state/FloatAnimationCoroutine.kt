/*
 * Suspending block that animates a drag offset from the owner's current offset to the position the
 * anchor set gives for the target value. A NaN current offset counts as 0, and each animation step
 * goes to a DragStepCallback that shares the start value.
 */
package app.state

import drag.AnchorSet
import drag.AnimationScope
import drag.DragStepCallback
import kotlin.jvm.internal.Ref
import motion.AnimationSpec
import motion.animateBetween

internal class FloatAnimationCoroutine(
    private val owner: AnimationOwner,
    private val distance: Float,
    private val animationSpec: AnimationSpec
) : suspend (AnimationScope, AnchorSet, AnchorValue) -> Unit {
    override suspend fun invoke(
        animation: AnimationScope,
        anchors: AnchorSet,
        target: AnchorValue,
    ) {
        val state = owner.draggableState
        val targetOffset = anchors.positionOf(target)
        // A target with no position (NaN) ends the call without animating.
        if (targetOffset.isNaN()) return
        // Starting offset, shared with the step callback
        val previous = Ref.FloatRef()
        previous.element = if (state.currentOffset().isNaN()) 0.0f else state.currentOffset()
        animateBetween(
            previous.element,
            targetOffset,
            distance,
            animationSpec,
            DragStepCallback(animation, previous, 1)
        )
    }
}
