// Stands in for Compose animation-core types under their renamed names: `p_2` AnimationVector,
// `l1_2` VectorizedAnimationSpec (value and velocity at a play time, duration, infinite),
// `n1_2` a duration-based spec (`O` its duration, `R` its delay, in milliseconds), `o0_2`
// RepeatMode.
package x

abstract class p_2

interface l1_2 {
    fun S(playTimeNanos: Long, initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2

    fun Y(playTimeNanos: Long, initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2

    fun a(initialValue: p_2, targetValue: p_2, initialVelocity: p_2): Long

    fun b(): Boolean
}

interface n1_2 : l1_2 {
    fun O(): Int

    fun R(): Int
}

enum class o0_2 { Restart, Reverse }
