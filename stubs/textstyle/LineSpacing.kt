// Stands in for Compose's LineHeightStyle (androidx.compose.ui.text.style) under a renamed name.
package textstyle

class LineSpacing(val alignment: Float, val trim: Int)
