// Compose animation's DecayAnimationSpec under the renamed name app.animation.FlingDecay: a velocity
// decays over its time constant (seconds).
package app.animation

class FlingDecay(@JvmField val timeConstant: Float)
