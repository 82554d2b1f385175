// Stands in for Compose UI's ViewConfiguration: the timeouts and slop of pointer gestures.
package androidx.compose.ui.platform

interface ViewConfiguration {
    val longPressTimeoutMillis: Long
    val doubleTapTimeoutMillis: Long
    val touchSlop: Float
}
