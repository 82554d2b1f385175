// Stands in for Compose's TextLinkStyles (androidx.compose.ui.text) under a renamed name.
package app.dispatch2

class LinkStyles(val style: SpanAttributes?)
