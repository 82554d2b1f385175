// Stand-in for Compose animation core (androidx.compose.animation.core): an animated value is its
// target at once.
package androidx.compose.animation.core

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

interface AnimationSpec<T>

private class Spec<T> : AnimationSpec<T>

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0): AnimationSpec<T> = Spec()
fun <T> spring(dampingRatio: Float = 1f, stiffness: Float = 1500f, visibilityThreshold: T? = null): AnimationSpec<T> = Spec()

fun animateFloatAsState(targetValue: Float, animationSpec: AnimationSpec<Float> = spring(), label: String = ""): State<Float> {
    val state = remember { mutableStateOf(targetValue) }
    /**
     * The state jumps straight to targetValue on each call, where Compose animates toward it with
     * animationSpec.
     */
    state.value = targetValue
    return state
}

/** A transition between states: it is at its target state at once. */
class Transition<S>(val targetState: S) {
    interface Segment<S>
}

private class SegmentOf<S> : Transition.Segment<S>

fun <S> updateTransition(targetState: S, label: String? = null): Transition<S> = Transition(targetState)

fun <S> Transition<S>.animateFloat(
    transitionSpec: Transition.Segment<S>.() -> AnimationSpec<Float> = { spring() },
    label: String = "FloatAnimation",
    targetValueByState: (S) -> Float
): State<Float> = mutableStateOf(targetValueByState(targetState))

class InfiniteTransition(val label: String)

fun rememberInfiniteTransition(label: String = ""): InfiniteTransition = remember { InfiniteTransition(label) }
