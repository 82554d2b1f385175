// Stands in for Compose's StringAnnotation (androidx.compose.ui.text) under a renamed name.
package app.dispatch2

class StringAnnotation(val value: String)
