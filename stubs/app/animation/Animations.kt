// Compose animation's decay functions under the renamed name app.animation.Animations: the value a
// decay comes to rest at, an animation state (createState in its compiled default form), and
// animateDecay, which here moves the state to its resting value in one frame and tells the block.
package app.animation

object Animations {
    @JvmStatic
    fun targetValue(spec: FlingDecay, initialValue: Float, initialVelocity: Float): Float = initialValue + initialVelocity * spec.timeConstant

    @JvmStatic
    fun createState(mask: Int, initialValue: Float, initialVelocity: Float): State = State(initialValue, initialVelocity)

    @JvmStatic
    suspend fun animateDecay(state: State, spec: FlingDecay, sequentialAnimation: Boolean, block: Function1<State, Unit>) {
        state.value = targetValue(spec, state.value, state.velocity)
        state.velocity = 0f
        block(state)
    }

    class State(@JvmField var value: Float, @JvmField var velocity: Float)
}
