// Stand-in for Compose UI draw modifiers (androidx.compose.ui.draw); ShadowGraphicsLayerElement is
// the shadow modifier's element (the view stand-in draws no shadow, it keeps the settings).
package androidx.compose.ui.draw

import androidx.compose.ui.AlphaElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.then

fun Modifier.alpha(alpha: Float): Modifier = then(AlphaElement(alpha))

class ShadowGraphicsLayerElement(
    val elevation: Float,
    val shape: Shape,
    val clip: Boolean,
    val ambientColor: Long,
    val spotColor: Long,
) : Modifier.Element, Modifier {
    override val elements: List<Modifier.Element> get() = listOf(this)
}
