// Compose's animated value holder (an infinite transition's animation): its current value.
package app.state

class AnimatedValueHolder(@JvmField var value: Float = 0f) {
    fun currentValue(): Float = value
}
