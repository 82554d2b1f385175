// Stands in for Compose's PlatformParagraphStyle (androidx.compose.ui.text) under a renamed name.
package app.dispatch2

class PlatformParagraphOptions(val includeFontPadding: Boolean)
