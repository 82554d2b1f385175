// Stands in for Compose's TextDirection (androidx.compose.ui.text.style) under a renamed name.
package textstyle

class DirectionValue(val value: Int)
