// Stands in for Compose UI's PointerEvent: the changes of the pointers down at one moment.
package androidx.compose.ui.input.pointer

class PointerEvent(val changes: List<PointerInputChange>)
