// Stands in for Compose's FontStyle (androidx.compose.ui.text.font) under a renamed name.
package fonts

class StyleValue(val value: Int)
