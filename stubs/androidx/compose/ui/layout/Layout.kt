// Stand-in for Compose UI layout callbacks (androidx.compose.ui.layout).
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.SizeChangedElement
import androidx.compose.ui.then
import androidx.compose.ui.unit.IntSize

fun Modifier.onSizeChanged(onSizeChanged: (IntSize) -> Unit): Modifier = then(SizeChangedElement(onSizeChanged))
