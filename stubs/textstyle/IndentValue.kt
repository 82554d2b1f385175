// Stands in for Compose's TextIndent (androidx.compose.ui.text.style) under a renamed name.
package textstyle

class IndentValue(val firstLine: Long, val restLine: Long)
