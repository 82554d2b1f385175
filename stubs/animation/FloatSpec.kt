// Stands in for Compose's FloatAnimationSpec (renamed animation.FloatSpec): one dimension's value,
// velocity and duration of an animation from an initial to a target value.
package animation

interface FloatSpec {
    fun value(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun velocity(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun duration(initialValue: Float, targetValue: Float, initialVelocity: Float): Long

    fun endVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}
