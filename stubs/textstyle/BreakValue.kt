// Stands in for Compose's LineBreak (androidx.compose.ui.text.style) under a renamed name.
package textstyle

class BreakValue(val value: Int)
