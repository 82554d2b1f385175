// Compose foundation's SplineBasedFloatDecayAnimationSpec under the renamed name
// app.physics.SplineDecay: made for a screen density.
package app.physics

class SplineDecay(@JvmField val density: app.units.ScreenDensity)
