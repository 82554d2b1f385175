// Stands in for Compose UI's PointerEventPass: the pass in which a handler sees an event.
package androidx.compose.ui.input.pointer

enum class PointerEventPass { Initial, Main, Final }
