// Stands in for Compose's TextDecoration (androidx.compose.ui.text.style) under a renamed name.
package textstyle

class DecorationValue(val mask: Int)
