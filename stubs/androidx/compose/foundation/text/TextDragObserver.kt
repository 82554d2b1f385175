// Stands in for Compose foundation's TextDragObserver: the callbacks of a drag over text.
package androidx.compose.foundation.text

import androidx.compose.ui.geometry.Offset

interface TextDragObserver {
    fun onStart(startPoint: Offset)

    fun onDrag(delta: Offset)

    fun onStop()

    fun onCancel()
}
