// Stands in for Compose animation's SpringSpec under the renamed name anim.SpringSpec: damping
// ratio, stiffness and visibility threshold (the stand-in animates in no steps).
package anim

class SpringSpec(val dampingRatio: Float, val stiffness: Float, val visibilityThreshold: Float?)
