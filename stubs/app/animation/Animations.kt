// Compose animation's infinite transitions in their compiled form under the renamed name
// app.animation.Animations: the view stand-in doesn't animate, so an animated float holds its
// initial value; the transition and specs are plain values.
package app.animation

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

object Animations {
    class Transition(@JvmField val label: String)

    class Spec(@JvmField val durationMillis: Int, @JvmField val repeated: Boolean)

    @JvmStatic
    fun rememberInfiniteTransition(label: String, composer: g1.o_2, changed: Int): Transition = Transition(label)

    @JvmStatic
    fun animateFloat(transition: Transition, initialValue: Float, targetValue: Float, spec: Spec, composer: g1.o_2, changed: Int, defaults: Int): State<Float> =
        mutableStateOf(initialValue)

    @JvmStatic
    fun infiniteRepeatable(spec: Spec): Spec = Spec(spec.durationMillis, true)

    @JvmStatic
    fun tween(durationMillis: Int, defaults: Int, easing: Any?): Spec = Spec(durationMillis, false)
}
