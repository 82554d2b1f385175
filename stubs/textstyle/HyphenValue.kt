// Stands in for Compose's Hyphens (androidx.compose.ui.text.style) under a renamed name.
package textstyle

class HyphenValue(val value: Int)
