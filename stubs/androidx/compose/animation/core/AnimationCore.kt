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
    state.value = targetValue
    return state
}

class InfiniteTransition(val label: String)

fun rememberInfiniteTransition(label: String = ""): InfiniteTransition = remember { InfiniteTransition(label) }
