// Stand-in for Compose UI draw modifiers (androidx.compose.ui.draw).
package androidx.compose.ui.draw

import androidx.compose.ui.AlphaElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.then

fun Modifier.alpha(alpha: Float): Modifier = then(AlphaElement(alpha))
