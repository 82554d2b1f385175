// Stands in for the SDK's animator label under the renamed name i0.AnimatorName.
package i0

class AnimatorName(val name: String)
