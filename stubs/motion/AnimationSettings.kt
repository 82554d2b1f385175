// Stands in for Compose's AnimationSpec under the renamed name motion.AnimationSettings: the spec
// that motion.FloatAnimator.animateTo takes (the stand-in animates in no steps).
package motion

open class AnimationSettings
