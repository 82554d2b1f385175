// Compose animation's DecayAnimationSpec under the renamed name app.motion.DecaySpec: its float decay.
package app.motion

class DecaySpec(@JvmField val decay: app.physics.SplineDecay)
