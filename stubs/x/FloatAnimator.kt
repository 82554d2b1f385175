// Stands in for Compose's Animatable<Float> (FloatAnimator) and AnimationSpec (AnimSpec) under
// their renamed names: with no frames to run here, animateTo sets the target value at once.
package x

class AnimSpec

class FloatAnimator(@Volatile var value: Float) {
    companion object {
        suspend fun animateTo(animator: FloatAnimator, target: Float, spec: AnimSpec) {
            animator.value = target
        }
    }
}
