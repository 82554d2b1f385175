// Compose's TextLayoutResult and TextLayoutInput under the renamed names textcore.LayoutOutcome
// and LayoutInput (the input that a layout was made for, with its text), and TextRange.Zero as
// RangePacking.zero, AnnotatedString as StyledText and TextStyle as TextStyleSpec.
package textcore

class LayoutInput(@JvmField val text: CharSequence?)

class LayoutOutcome(@JvmField val input: LayoutInput?)

/** TextRange's packing (start in the high 32 bits, end in the low): zero is the empty range at 0. */
object RangePacking {
    @JvmField
    val zero: Long = 0L
}

/** AnnotatedString: the text with its styles. */
class StyledText(@JvmField val text: String) : CharSequence by text

/** TextStyle. */
typealias TextStyleSpec = androidx.compose.ui.text.TextStyle
