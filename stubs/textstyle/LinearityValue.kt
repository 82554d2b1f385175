// Stands in for Compose's TextMotion.Linearity (androidx.compose.ui.text.style) under a renamed name.
package textstyle

class LinearityValue(val value: Int)
