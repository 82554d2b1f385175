// Stands in for Compose's Animatable<Float> under the renamed name motion.FloatAnimator: with no
// frames to run here, animateTo sets the target value at once.
package motion

class FloatAnimator(@Volatile var value: Float) {
    suspend fun animateTo(target: Float, spec: AnimationSettings) {
        value = target
    }
}
