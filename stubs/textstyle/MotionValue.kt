// Stands in for Compose's TextMotion (androidx.compose.ui.text.style) under a renamed name.
package textstyle

class MotionValue(val linearity: Int, val subpixelTextPositioning: Boolean)
