// Stands in for Compose's BaselineShift (androidx.compose.ui.text.style) under a renamed name.
package textstyle

class BaselineValue(val multiplier: Float)
