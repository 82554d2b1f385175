// Compose's TextLayoutResult and TextLayoutInput under the renamed names textcore.LayoutOutcome
// and LayoutInput: the input that a layout was made for, with its text.
package textcore

class LayoutInput(@JvmField val text: CharSequence?)

class LayoutOutcome(@JvmField val input: LayoutInput?)
