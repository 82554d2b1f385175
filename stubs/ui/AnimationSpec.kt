// Stands in for Compose's AnimationSpec under the renamed name ui.AnimationSpec, which
// `app/state/IndicatorParams` holds.
package ui

open class AnimationSpec
