package animation

/**
 * Stands in for Compose's AnimationVector and VectorizedDurationBasedAnimationSpec under their
 * renamed names.
 */
open class MotionVector

interface VectorDurationSpec {
    fun durationMillis(): Int
    fun delayMillis(): Int
    fun valueFromNanos(playTimeNanos: Long, initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector
    fun velocityFromNanos(playTimeNanos: Long, initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector
}
