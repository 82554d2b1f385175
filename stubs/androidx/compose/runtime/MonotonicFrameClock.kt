// Compose runtime's withFrameMillis (MonotonicFrameClock.kt), which is not served for Android: the
// stand-in has no frame clock, so it waits one frame time (16 ms) and runs onFrame with the time.
package androidx.compose.runtime

import kotlinx.coroutines.delay

suspend fun <R> withFrameMillis(onFrame: (frameTimeMillis: Long) -> R): R {
    delay(16)
    return onFrame(System.currentTimeMillis())
}
