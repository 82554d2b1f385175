// Stands in for Compose's TextAlign (androidx.compose.ui.text.style) under a renamed name.
package textstyle

class AlignValue(val value: Int)
