// Compose animation's AnimationSpec for settling under the renamed name app.animation.SettleSpec.
package app.animation

class SettleSpec
