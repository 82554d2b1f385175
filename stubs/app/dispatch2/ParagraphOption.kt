// Stands in for Compose's EmojiSupportMatch (androidx.compose.ui.text) under a renamed name.
package app.dispatch2

class ParagraphOption(val value: Int)
