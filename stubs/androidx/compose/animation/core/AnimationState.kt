// Stand-in for Compose animation core's AnimationState (androidx.compose.animation.core): as the
// other animations of this stand-in, animateTo sets the target at once.
package androidx.compose.animation.core

class AnimationState<T, V>(var value: T)

suspend fun <T, V> AnimationState<T, V>.animateTo(
    targetValue: T,
    animationSpec: AnimationSpec<T> = spring(),
    sequentialAnimation: Boolean = false,
) {
    value = targetValue
}
