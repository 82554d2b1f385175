// Stands in for Compose UI's PointerInputEventHandler: the handler of a pointer-input modifier.
// The Compose stand-in delivers no pointer events to it.
package androidx.compose.ui.input.pointer

interface PointerInputEventHandler
