// Stands in for Compose animation's animate(initialValue, targetValue, initialVelocity, spec, block)
// under the renamed name motion.animateBetween: with no frames to run here, the one step is the
// target, at rest.
package motion

suspend fun animateBetween(
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float,
    spec: AnimationSpec,
    block: (Float, Float) -> Unit,
) {
    block(targetValue, 0f)
}
