// Compose animation's functions in their compiled form under the renamed name
// app.animation.Animations. Decay: the value a decay comes to rest at, an animation state
// (createState in its compiled default form), and animateDecay, which here moves the state to its
// resting value in one frame and tells the block. Infinite transitions: the view stand-in doesn't
// animate, so an animated float holds its initial value; the transition and specs are plain values.
package app.animation

import androidx.compose.runtime.mutableStateOf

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

    class Transition(@JvmField val label: String)

    class Spec(@JvmField val durationMillis: Int, @JvmField val repeated: Boolean)

    @JvmStatic
    fun rememberInfiniteTransition(label: String, composer: g1.o_2, changed: Int): Transition = Transition(label)

    @JvmStatic
    fun animateFloat(transition: Transition, initialValue: Float, targetValue: Float, spec: Spec, composer: g1.o_2, changed: Int, defaults: Int): androidx.compose.runtime.State<Float> =
        mutableStateOf(initialValue)

    @JvmStatic
    fun infiniteRepeatable(spec: Spec): Spec = Spec(spec.durationMillis, true)

    @JvmStatic
    fun tween(durationMillis: Int, defaults: Int, easing: Any?): Spec = Spec(durationMillis, false)
}
