// Stands in for Compose's renamed animation state (app.state.AnimationState): the holder of the
// animated value and the callback that its new values go to.
package app.state

class AnimationState(@JvmField val holder: AnimatedValueHolder, @JvmField val onValue: (Float) -> Unit)
