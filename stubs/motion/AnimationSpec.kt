// Stands in for Compose's AnimationSpec<Float> under the renamed name motion.AnimationSpec (the
// stand-in animates in no steps).
package motion

open class AnimationSpec
